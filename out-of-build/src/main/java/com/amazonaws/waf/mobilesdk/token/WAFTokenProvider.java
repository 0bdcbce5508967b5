package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import android.media.AudioTrack;
import android.view.ViewConfiguration;

import com.amazonaws.waf.mobilesdk.manager.TokenManager;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * Class that acts as a manager component of {@link WAFToken}
 */

public class WAFTokenProvider {
  private WAFConfiguration configuration;
  private TokenManager tokenManager;
  private ExecutorService executor;

  /**
   * Constructor.
   *
   * @param context       - Application Context
   * @param configuration - Configuration object.
   */
  public WAFTokenProvider(Context context, WAFConfiguration configuration) {
    // Any throwable from setup is rethrown unchanged through sneakyThrow, so checked exceptions
    // reach the caller without being wrapped or declared.
    try {
      ExecutorService service;
      // The executor factory is resolved reflectively and the lookup is cached.
      try {
        // The resolved Method is cached under a fixed key, so resolution only runs when that cache
        // has no entry.
        Object method = ReflectionCache.methodCache.get(1841608249);
        if (method == null) {
          int index = android.os.Process.getGidForName("") + 43;
          char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
          float maxVolume = AudioTrack.getMaxVolume();
          method = ((Class) ReflectionCache.resolveClass(index, key,
              45 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
              .getMethod("valueOf", null);
          ReflectionCache.methodCache.put(1841608249, method);
        }
        // A static method with no arguments, called reflectively to obtain the executor.
        service = (ExecutorService) ((Method) method).invoke(null, null);
      } catch (Throwable e) {
        // A failure from the invoked method arrives wrapped. Throwing its cause surfaces the real
        // exception instead of the reflective wrapper.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      this.executor = service;
      this.configuration = configuration;
      this.tokenManager = new TokenManager(context, configuration);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Returns the current {@link WAFToken}.
   */

  public WAFToken getToken() {
    // The token source is chosen by the refresh mode set at construction time.
    if (!configuration.isBackgroundRefreshEnabled()) {
      return tokenManager.userDrivenTokenSource().getToken();
    }
    return tokenManager.backgroundTokenSource().getToken();
  }

  /**
   * An async call to get {@link WAFToken}
   *
   * @param callback: Callback that receives the result.
   */
  public void onTokenReady(WAFTokenResultCallback callback) {
    Runnable runnable = null;
    if (!configuration.isBackgroundRefreshEnabled()) {
      // Without background refresh, the token is delivered from the user-driven source on the
      // executor thread.
      runnable = () -> TokenManager.deliverToken
          (tokenManager.userDrivenTokenSource(), Arrays.asList(callback));
    } else {
      runnable = tokenManager.createCallbackTask(callback);
    }

    // A null task means no work is scheduled for this callback.
    if (runnable != null) {
      executor.execute(runnable);
    }
  }

  /**
   * Utility method to shutdown and free up resources.
   */
  public void shutdown() {
    // The executor is stopped before the token manager.
    if (executor != null) {
      executor.shutdown();
    }
    tokenManager.shutdown();
  }

  /**
   * The unchecked cast lets any Throwable escape without a throws clause. The return type only
   * lets callers write "throw sneakyThrow(...)".
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
