/*
 * Keeps a WAF token current for an Android app by fetching a challenge over HTTP, collecting
 * runtime data, solving the challenge, sending the answer and turning the reply into a new token
 * state. The constructor builds the executors, metrics recorder, solver and HTTP client through
 * reflected lookups cached in a shared map, and starts a background loop when the configuration
 * enables it. Each background pass runs refreshToken, then onRefreshResult stores the outcome,
 * answers queued callbacks and schedules the next pass with the same Runnable. Callers can also
 * block on values(), which retries on the calling thread, or register a callback with
 * valueOf(callback), which returns a Runnable to run now or queues the callback until the next
 * outcome. tokenState and pendingCallbacks are shared between threads and are swapped under lock.
 */
package com.amazonaws.waf.mobilesdk.i;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.support.CipherState;
import com.amazonaws.waf.mobilesdk.d.WAFToken;
import com.amazonaws.waf.mobilesdk.publicmodel.builder;
import com.amazonaws.waf.mobilesdk.publicmodel.getValue;
import com.amazonaws.waf.mobilesdk.publicmodel.isTokenNullOrEmpty;
import com.amazonaws.waf.mobilesdk.publicmodel.values;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jsonsupport.BoxedTypes;
import jsonsupport.ParserBuilder;

import org.json.JSONObject;

public class SDKError {
    /**
     * Log tag passed, together with the indented answer JSON, to the static two-string call at the
     * end of submitSolution.
     */
    private static final String tag = SDKError.class.getSimpleName();

    // Counters that drive the parity checks of the string decoder.
    private static int decodeFlowState;
    private static int decodeFlowNext = 1;
    // Counters that drive the parity checks of the remaining methods.
    private static int controlFlowNext;
    /**
     * Key table read by decodeString, which uses entries 0 to 17 (sixteen rounds plus two final
     * XOR entries), so it must hold at least 18 values; it is filled by initDecodeKey from the
     * static initializer.
     */
    private static int[] decodeKey;
    private static int controlFlowState;

    /**
     * Runnable created by startBackgroundRefresh and handed to the scheduler again by every
     * scheduleNextRefresh call, so one task object carries the whole background loop.
     */
    private Runnable refreshTask;
    /**
     * Runs the first background pass and every rescheduled one; SDKError() shuts it down.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Runs the challenge fetch so that the network request overlaps with collecting runtime data
     * on the refresh thread.
     */
    private ExecutorService executor;
    /**
     * Count of failed background attempts since the last success; onRefreshResult compares it with
     * getMaxRetryCount to choose between a quiet retry and failing the waiting callbacks, and
     * valueOf(callback) uses the same test to answer at once with an error.
     */
    private int retryCount;
    /**
     * Monitor held while tokenState is swapped and while pendingCallbacks is read or changed, so
     * that registering a callback and publishing an outcome cannot interleave.
     */
    private final Object lock;
    private Context context;
    private WAFConfiguration configuration;
    /**
     * Latest refresh outcome; it starts as a state built from an empty builder and is replaced,
     * never changed in place, by updateState and updateStateAndTakeCallbacks.
     */
    private valueOf tokenState;
    /**
     * Callbacks registered while no valid token was available; they are copied out and cleared in
     * one locked step when an outcome is published.
     */
    private List<WAFTokenResultCallback> pendingCallbacks;
    // Reflectively created collaborators: metrics recorder, challenge solver and HTTP client.
    private Object metrics;
    /**
     * Parser built with an extra adapter factory; it reads the challenge and token replies and
     * writes the answer payload, so all three share its type adapters.
     */
    private Gson gson;
    private Object challengeSolver;
    private Object httpClient;

    static {
        // initDecodeKey runs here, before any instance exists, so decodeString always finds
        // decodeKey filled when submitSolution or setTokenCookie first needs it.
        controlFlowState = 1;
        initDecodeKey();
        controlFlowState = (controlFlowNext + 43) % 128;
    }

    /**
     * Collaborators are created in a fixed order: the two executors first, then the lock and
     * state, then metrics, parser, solver and HTTP client, and background refresh starts only at
     * the end because the refresh task reads metrics, httpClient, context and configuration. Any
     * failure during construction is rethrown unchanged through sneakyThrow.
     */
    public SDKError(Context context, WAFConfiguration configuration) {
        try {
            ScheduledExecutorService scheduledService;
            try {
                // Every reflected member in this class is reached the same way: it is looked up in
                // the shared cache by an integer key, resolved through WAFToken.SDKError with
                // three computed arguments on a miss, stored under that key and then invoked.
                // Later calls with the same key skip the resolution.
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(1444914293);
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(ImageFormat.getBitsPerPixel(0) + 43,
                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                            44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getMethod("values", (Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(1444914293, cached);
                }
                // The static method takes no target and no arguments; its return value becomes the
                // scheduler.
                scheduledService = (ScheduledExecutorService) ((Method) cached).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked code, so the cause is rethrown
                // when present and callers see the original exception; a failure without a cause,
                // such as a missing method, is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            scheduler = scheduledService;
            ExecutorService executorService;
            try {
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(1841608249);
                if (cached == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    cached = ((Class) WAFToken.SDKError(43 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Color.green(0) + 44))
                            .getMethod("valueOf", (Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(1841608249, cached);
                }
                executorService = (ExecutorService) ((Method) cached).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            executor = executorService;
            // retryCount starts at zero, so the first background failure retries after the
            // shortest backoff step.
            retryCount = 0;
            lock = new Object();
            this.context = context;
            this.configuration = configuration;
            // The state starts empty rather than null, so valueOf(), valueOf(callback) and
            // submitSolution can read tokenState before the first refresh completes.
            valueOf.values emptyState = new valueOf.values();
            tokenState = new valueOf(emptyState);
            pendingCallbacks = new ArrayList<>();
            Object metricsInstance;
            try {
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(573284085);
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(53 - TextUtils.lastIndexOf("", '0', 0),
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 274 - KeyEvent.normalizeMetaState(0)))
                            .getDeclaredConstructor((Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(573284085, cached);
                }
                // The constructor cached under 573284085 also serves values(), which builds a
                // separate metrics recorder for each blocking call.
                metricsInstance = ((Constructor) cached).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            metrics = metricsInstance;
            // The adapter factory is added before create(), so the single parser used for reading
            // and writing includes it.
            ParserBuilder gsonBuilder = new ParserBuilder();
            com.amazonaws.waf.mobilesdk.e.WAFToken adapterFactory = new com.amazonaws.waf.mobilesdk.e.WAFToken();
            gsonBuilder.factories.add(adapterFactory);
            gson = gsonBuilder.create();
            Object solverInstance;
            try {
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-910712154);
                if (cached == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    cached = ((Class) WAFToken.SDKError((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 42,
                            (char) Color.red(0), TextUtils.indexOf("", "", 0, 0) + 181))
                            .getDeclaredConstructor((Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-910712154, cached);
                }
                solverInstance = ((Constructor) cached).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            challengeSolver = solverInstance;
            Object clientInstance;
            try {
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-783591737);
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(44 - View.MeasureSpec.getMode(0), (char) Color.alpha(0),
                            View.resolveSize(0, 0) + 86)).getDeclaredConstructor((Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-783591737, cached);
                }
                clientInstance = ((Constructor) cached).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            httpClient = clientInstance;
            // Without background refresh nothing is scheduled, and a token is obtained only
            // through values().
            if (configuration.isBackgroundRefreshEnabled()) {
                startBackgroundRefresh();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the current state reference without taking lock; the reference is replaced whole, so
     * readers see either the old or the new state.
     */
    public final valueOf valueOf() {
        int next = controlFlowState + 95;
        controlFlowNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return tokenState;
    }

    /**
     * Creates the refresh Runnable, keeps it in refreshTask for later rescheduling and runs the
     * first pass at once on the scheduler. Each pass reads tokenState when it runs, refreshes from
     * it and hands the result to onRefreshResult, which schedules the following pass.
     */
    private void startBackgroundRefresh() {
        int next = controlFlowNext + 113;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            Runnable task = refreshTask = () -> {
                int step = controlFlowNext + 37;
                controlFlowState = step % 128;
                valueOf state = tokenState;
                if (step % 2 == 0) {
                    onRefreshResult(refreshToken(state, metrics));
                    throw null;
                }
                onRefreshResult(refreshToken(state, metrics));
            };
            // execute starts the first pass without delay; later passes go through schedule in
            // scheduleNextRefresh.
            scheduler.execute(task);
            throw null;
        }
        Runnable task = refreshTask = () -> {
            int step = controlFlowNext + 37;
            controlFlowState = step % 128;
            valueOf state = tokenState;
            if (step % 2 == 0) {
                onRefreshResult(refreshToken(state, metrics));
                throw null;
            }
            onRefreshResult(refreshToken(state, metrics));
        };
        scheduler.execute(task);
    }

    /**
     * Performs one complete refresh attempt starting from the given state and returns a new state.
     * Timings go to metricsTarget rather than the field, so values() can record into its own
     * recorder. Network and parsing failures become an error status inside the returned state
     * instead of propagating, and the finally block records the end time and duration on every
     * path.
     */
    private valueOf refreshToken(valueOf state, Object metricsTarget) {
        try {
            // The result builder starts from the previous token and its timestamp, so a failed
            // attempt keeps the old token and changes only the status and message.
            valueOf.values resultBuilder = new valueOf.values().getValue(state.WAFToken()).WAFToken(state.valueOf());
            Object[] logArgs = new Object[1];
            // refreshStart is both the first recorded metric and the start of the duration
            // computed in the finally block.
            long refreshStart = System.currentTimeMillis();
            logArgs[0] = new Timestamp(refreshStart);
            if (com.amazonaws.waf.mobilesdk.i.SDKError() != null) {
                controlFlowState = (controlFlowNext + 99) % 128;
                (new Object[1])[0] = refreshStart - com.amazonaws.waf.mobilesdk.i.SDKError().getTime();
            }
            try {
                // Each metric call passes a metric kind, a double value and a third qualifier to
                // the same three-argument method on the recorder.
                Object[] args = {builder.valueOf.builder_2, (double) refreshStart, builder.values.values};
                // Key -316308661 names the single metric-record method used throughout this class;
                // whichever call site misses first fills the cache and all other sites reuse that
                // entry.
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                if (cached == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    cached = ((Class) WAFToken.SDKError(55
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16), Color.green(0) + 274))
                            .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                }
                ((Method) cached).invoke(metricsTarget, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // A null result means the network state could not be read; the refresh is still attempted.
                Boolean isNetworkAvailable = isNetworkConnected(context);
                if (isNetworkAvailable != null) {
                    controlFlowState = (controlFlowNext + 117) % 128;
                }
                // Only an explicit false skips the network round trip; a null result from a
                // missing permission still lets the refresh proceed.
                if (isNetworkAvailable != null && !isNetworkAvailable) {
                    resultBuilder.valueOf(com.amazonaws.waf.mobilesdk.b.WAFToken.values.WAFToken_2)
                            .WAFToken("Cannot refresh token without network, Please enable network to get new token");
                } else {
                    // The challenge fetch is started on the executor before runtime data is
                    // collected here, so the two run concurrently and tokenFuture.get() later
                    // joins them.
                    Future<values> tokenFuture = fetchChallenge();
                    long startTime = System.currentTimeMillis();
                    List<isTokenNullOrEmpty> runtimeData = com.amazonaws.waf.mobilesdk.a.valueOf.values(context,
                            configuration);
                    // collectTime is the wall-clock time in milliseconds spent collecting runtime
                    // data, recorded as a double.
                    double collectTime = System.currentTimeMillis() - startTime;
                    try {
                        Object[] args = {builder.valueOf.WAFConfiguration, collectTime, builder.values.values};
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                        if (cached == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            cached = ((Class) WAFToken.SDKError(54 - View.resolveSize(0, 0),
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 273))
                                    .getMethod("SDKError", builder.valueOf.class, double.class,
                                    builder.values.class);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                        }
                        ((Method) cached).invoke(metricsTarget, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String jsonString;
                    try {
                        Object[] args = {runtimeData};
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-1157986008);
                        if (cached == null) {
                            cached = ((Class) WAFToken.SDKError(Color.red(0) + 42,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    44 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("valueOf", List.class);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-1157986008, cached);
                        }
                        // The runtime data list is turned into a string by a static call; that
                        // string is later passed to submitSolution as requestId.
                        jsonString = (String) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Blocks until the fetch finishes; if the fetch threw, including the
                    // null-challenge case, get throws ExecutionException, which the catch below
                    // turns into the generic refresh failure.
                    values challengeDTO = tokenFuture.get();
                    com.amazonaws.waf.mobilesdk.i.SDKError(jsonString);
                    // The challenge is solved before the answer is sent; renderTime covers only
                    // the submit call, since solveChallenge records its own duration.
                    String challengeSolution = solveChallenge(challengeDTO);
                    long submitStart = System.currentTimeMillis();
                    String requestPayload = submitSolution(challengeDTO, runtimeData, jsonString, challengeSolution);
                    long renderTime = System.currentTimeMillis() - submitStart;
                    try {
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(633856849);
                        if (cached == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            cached = ((Class) WAFToken.SDKError(55 - (threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1),
                                    (char) ExpandableListView.getPackedPositionType(0L),
                                    274 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                    .getMethod("SDKError", (Class[]) null);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(633856849, cached);
                        }
                        ((Method) cached).invoke(metricsTarget, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {builder.valueOf.WAFToken_2, (double) renderTime, builder.values.values};
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                        if (cached == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float minVolume = AudioTrack.getMinVolume();
                            cached = ((Class) WAFToken.SDKError((android.os.Process.getThreadPriority(0) + 20 >> 6) + 54,
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1
                                    : zoomControlsTimeout == 0L ? 0 : 1)),
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 274))
                                    .getMethod("SDKError", builder.valueOf.class, double.class,
                                    builder.values.class);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                        }
                        ((Method) cached).invoke(metricsTarget, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The reply is parsed into a token and applyToken sets either the success
                    // fields or an error on the builder.
                    applyToken(resultBuilder, parseToken(gson, requestPayload));
                    controlFlowState = (controlFlowNext + 69) % 128;
                }
            } catch (Exception e) {
                // Any Exception in the network path, including a failed challenge fetch, a JSON
                // error or an unparsable reply, sets the error status with a generic message; the
                // previous token stays in the builder.
                resultBuilder.valueOf(com.amazonaws.waf.mobilesdk.b.WAFToken.values.valueOf)
                        .WAFToken("Unable to refresh WAF token");
            } finally {
                // Runs on every path, including the no-network branch and after a caught failure,
                // so end time and duration are always recorded.
                long refreshEnd = System.currentTimeMillis();
                try {
                    Object[] args = {builder.valueOf.SDKError, (double) refreshEnd, builder.values.values};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                    if (cached == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        cached = ((Class) WAFToken.SDKError(55
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8), KeyEvent.getDeadChar(0, 0) + 274))
                                .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                    }
                    ((Method) cached).invoke(metricsTarget, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Example: a refresh that starts at 1,000,000 ms and ends at 1,002,500 ms records
                // a duration of 2500.0.
                long elapsed = refreshEnd - refreshStart;
                try {
                    Object[] args = {builder.valueOf.valueOf, (double) elapsed, builder.values.values};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                    if (cached == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        cached = ((Class) WAFToken.SDKError(ExpandableListView.getPackedPositionType(0L) + 54,
                                (char) KeyEvent.normalizeMetaState(0),
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 273))
                                .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                    }
                    ((Method) cached).invoke(metricsTarget, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                (new Object[1])[0] = elapsed;
            }
            // The state is built after the finally block, so it includes whatever the success,
            // no-network or failure branch put in the builder.
            return new valueOf(resultBuilder);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses the reply into a token. A null payload skips the parser and passes null to the cast,
     * and applyToken then treats the null token as an error rather than failing here.
     */
    private static com.amazonaws.waf.mobilesdk.publicmodel.WAFToken parseToken(Gson parser, String requestPayload) {
        controlFlowNext = (controlFlowState + 37) % 128;
        (new Object[1])[0] = requestPayload;
        TypeToken typeToken = TypeToken.get(com.amazonaws.waf.mobilesdk.publicmodel.WAFToken.class);
        // The reply is read through a StringReader with a TypeToken for the token class, so the
        // parser's registered adapters apply.
        Object tokenFromJson = requestPayload == null ? null : parser.fromJson(new StringReader(requestPayload), typeToken);
        com.amazonaws.waf.mobilesdk.publicmodel.WAFToken parsedToken = (com.amazonaws.waf.mobilesdk.publicmodel.WAFToken) BoxedTypes.wrap(com.amazonaws.waf.mobilesdk.publicmodel.WAFToken.class)
                .cast(tokenFromJson);
        int next = controlFlowState + 53;
        controlFlowNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return parsedToken;
    }

    /**
     * Copies a parsed token into the builder with the success status and a next-refresh time, or
     * records an error when the token is missing or empty. Example: with a refresh delay of 300 s
     * and a current time of 1,000,000 ms, the stored time is 1,000,000 + 300 × 1000 = 1,300,000
     * ms.
     */
    private void applyToken(valueOf.values resultBuilder, com.amazonaws.waf.mobilesdk.publicmodel.WAFToken token) {
        int next = controlFlowNext + 99;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // A token object whose value is null or empty counts as a failure, just like a null token.
        if (token != null && !token.isTokenNullOrEmpty()) {
            // The success status set here is the value that onRefreshResult and refreshDelayMillis
            // compare against to choose the success path.
            resultBuilder.getValue(token)
                    .WAFToken(new Timestamp(System.currentTimeMillis()
                    + configuration.getTokenRefreshDelaySec() * 1000L))
                    .valueOf(com.amazonaws.waf.mobilesdk.b.WAFToken.values.SDKError);
            // The cookie is written only after the token has been accepted into the builder and
            // only when the configuration asks for it.
            if (configuration.isSetTokenCookie()) {
                int step = controlFlowNext + 31;
                controlFlowState = step % 128;
                if (step % 2 == 0) {
                    setTokenCookie(token);
                    throw null;
                }
                setTokenCookie(token);
                return;
            }
        } else {
            // The previous token stays in the builder; only the status and message mark the
            // failure.
            resultBuilder.valueOf(com.amazonaws.waf.mobilesdk.b.WAFToken.values.valueOf)
                    .WAFToken("Security token returned is null or empty");
        }
    }

    /**
     * Returns true when an active network is connected, false when there is none or it is not
     * connected, and null when reading the state throws SecurityException. Callers must treat the
     * three values differently, which is why the return type is a boxed Boolean.
     */
    private static Boolean isNetworkConnected(Context con) {
        int next = controlFlowState + 101;
        controlFlowNext = next % 128;
        try {
            if (next % 2 == 0) {
                NetworkInfo networkInfo = ((ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                // getActiveNetworkInfo can return null when there is no default network, so null
                // is checked before isConnected.
                if (networkInfo != null && networkInfo.isConnected()) {
                    controlFlowState = (controlFlowNext + 9) % 128;
                    return true;
                }
                return false;
            }
            ((ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            throw new NullPointerException();
        } catch (SecurityException e) {
            // network state permission is missing
            return null;
        }
    }

    /**
     * Submits the challenge fetch to the executor and returns its future at once. The task asks
     * the HTTP client for the raw reply from the integration URL, parses it into a challenge
     * object, records how long the fetch and parse took and throws when no challenge results. A
     * thrown exception surfaces from the future's get in refreshToken.
     */
    private Future<values> fetchChallenge() {
        controlFlowState = (controlFlowNext + 121) % 128;
        Future future = executor.submit(() -> {
            try {
                controlFlowState = (controlFlowNext + 113) % 128;
                long startTime = System.currentTimeMillis();
                Object client = httpClient;
                URL integrationUrl = configuration.getApplicationIntegrationURLObject();
                String rawValue;
                try {
                    Object[] args = {integrationUrl};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-1766816424);
                    if (cached == null) {
                        cached = ((Class) WAFToken.SDKError(TextUtils.lastIndexOf("", '0') + 45,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                85 - MotionEvent.axisFromString(""))).getMethod("values", URL.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-1766816424, cached);
                    }
                    rawValue = (String) ((Method) cached).invoke(client, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The task reads gson and httpClient from the instance when it runs, on the
                // executor thread.
                Gson parser = this.gson;
                TypeToken typeToken = TypeToken.get(values.class);
                // A null reply is passed on as null instead of being parsed, so it reaches the
                // null check below and becomes the challenge error.
                Object challengeFromJson = rawValue == null ? null : parser.fromJson(new StringReader(rawValue), typeToken);
                values challenge = (values) BoxedTypes.wrap(values.class).cast(challengeFromJson);
                long renderTime = System.currentTimeMillis() - startTime;
                Object metricsTarget = metrics;
                try {
                    Object[] args = {builder.valueOf.getMaxErrorTokenRefreshDelayMSec, (double) renderTime,
                            builder.values.values};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                    if (cached == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        cached = ((Class) WAFToken.SDKError(54 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                274 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                    }
                    ((Method) cached).invoke(metricsTarget, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The timing is recorded before this check, so a fetch that returns nothing still
                // appears in the metrics.
                if (challenge == null) {
                    throw new com.amazonaws.waf.mobilesdk.c.WAFToken("Unable to retrieve get challenge object");
                }
                (new Object[1])[0] = renderTime;
                int next = controlFlowNext + 39;
                controlFlowState = next % 128;
                if (next % 2 == 0) {
                    throw new ArithmeticException();
                }
                return challenge;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
        controlFlowNext = (controlFlowState + 63) % 128;
        return future;
    }

    /**
     * Passes the challenge to the solver's reflected one-argument method, records the solving time
     * and returns the solver's string result, which submitSolution sends as the answer. Failures
     * from the solver propagate to refreshToken's catch.
     */
    private String solveChallenge(values challengeDTO) throws Exception {
        try {
            controlFlowNext = (controlFlowState + 125) % 128;
            long startTime = System.currentTimeMillis();
            Object solver = challengeSolver;
            String challengeAnalysis;
            try {
                Object[] args = {challengeDTO};
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-2067177343);
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(42 - TextUtils.indexOf("", '0', 0),
                            (char) Gravity.getAbsoluteGravity(0, 0), 180 - TextUtils.lastIndexOf("", '0', 0)))
                            .getMethod("WAFToken", values.class);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-2067177343, cached);
                }
                // The solver call runs on the refresh thread; the solver instance is shared by
                // every refresh, including blocking ones from values().
                challengeAnalysis = (String) ((Method) cached).invoke(solver, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Wall-clock milliseconds spent solving, recorded as a double metric.
            long renderTime = System.currentTimeMillis() - startTime;
            Object metricsTarget = metrics;
            try {
                Object[] args = {builder.valueOf.isTokenNullOrEmpty, (double) renderTime, builder.values.values};
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(TextUtils.lastIndexOf("", '0') + 55,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            274 - (ViewConfiguration.getTouchSlop() >> 8)))
                            .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                }
                ((Method) cached).invoke(metricsTarget, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            (new Object[1])[0] = renderTime;
            controlFlowState = (controlFlowNext + 119) % 128;
            return challengeAnalysis;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the answer payload, serializes it with gson, sends it to the integration URL through
     * the HTTP client, passes an indented copy of the answer with the log tag to a static call and
     * returns the raw response text. The payload combines the challenge's request part, the
     * solution, the runtime-data string, a decoded constant, the domain name, the runtime list,
     * the previous token value and the recorder's metric entries.
     */
    private String submitSolution(values challengeDTO, List<isTokenNullOrEmpty> runtimeDTOS, String requestId,
            String solution) throws Exception {
        try {
            // The challenge's request part is sent back unchanged inside the answer.
            getValue request = challengeDTO.getValue();
            int[] encrypted = {371397970, 821411714, -1961571711, 1477519375};
            int offset = TextUtils.indexOf("", "", 0);
            Object[] decoded = new Object[1];
            // offset is 0, since indexOf on an empty string with an empty needle returns the start
            // index, so the length is 7 and decodeString keeps 7 of the 8 characters produced from
            // the four ints.
            decodeString(encrypted, 7 - offset, decoded);
            String decodedText = ((String) decoded[0]).intern();
            String applicationUrl = configuration.getDomainName();
            // The previous token value, if any, is sent along with the answer; before the first
            // refresh the state holds no token object and none is sent.
            com.amazonaws.waf.mobilesdk.publicmodel.WAFToken previousToken = tokenState.WAFToken();
            String tokenValue = previousToken == null ? null : previousToken.getValue();
            Object metricsTarget = metrics;
            List metricEntries;
            try {
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(20401573);
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(54 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (-1 - TextUtils.indexOf("", '0', 0)), View.MeasureSpec.makeMeasureSpec(0, 0) + 274))
                            .getMethod("values", (Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(20401573, cached);
                }
                // The recorder's entry list is read at this point, so the answer carries the
                // metrics recorded so far in this refresh.
                metricEntries = (List) ((Method) cached).invoke(metricsTarget, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Argument order must match the payload constructor: request, solution, runtime
            // string, decoded constant, domain name, runtime list, previous token value, metric
            // entries.
            com.amazonaws.waf.mobilesdk.b.values answerPayload = new com.amazonaws.waf.mobilesdk.b.values(request,
                    solution, requestId, decodedText, applicationUrl, runtimeDTOS, tokenValue, metricEntries);
            // Serializing with the payload's runtime class lets the parser's adapters for that
            // exact type apply.
            String challengeAnswer = gson.toJson(answerPayload, answerPayload.getClass());
            Object client = httpClient;
            URL integrationUrl = configuration.getApplicationIntegrationURLObject();
            String response;
            try {
                Object[] args = {integrationUrl, challengeAnswer};
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(1510886470);
                if (cached == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    cached = ((Class) WAFToken.SDKError(44 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 86))
                            .getMethod("SDKError", URL.class, String.class);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(1510886470, cached);
                }
                // The response text is returned without inspection; parseToken and applyToken
                // decide whether it holds a usable token.
                response = (String) ((Method) cached).invoke(client, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String logTag = tag;
            // The answer is parsed again with org.json only to indent it by two spaces; a
            // JSONException here propagates and fails the refresh like any other exception.
            String prettyAnswer = new JSONObject(challengeAnswer).toString(2);
            try {
                // The tag and the indented answer go to a static two-string method resolved
                // through the cache.
                Object[] args = {logTag, prettyAnswer};
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-980178106);
                if (cached == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float length = PointF.length(0.0F, 0.0F);
                    cached = ((Class) WAFToken.SDKError((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 42,
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            44 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                            .getMethod("getValue", String.class, String.class);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-980178106, cached);
                }
                ((Method) cached).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next = controlFlowState + 103;
            controlFlowNext = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stops both executors with shutdown, which lets already submitted work finish but accepts no
     * new tasks. After this call the next scheduleNextRefresh is rejected by the scheduler.
     */
    public final void SDKError() {
        int state = SDKError.controlFlowState;
        int next = state + 73;
        controlFlowNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Each executor field is checked for null before shutdown.
        ScheduledExecutorService scheduledService = scheduler;
        if (scheduledService != null) {
            state += 123;
            controlFlowNext = state % 128;
            if (state % 2 != 0) {
                scheduledService.shutdown();
                throw null;
            }
            scheduledService.shutdown();
        }
        // The challenge executor is shut down after the scheduler, so a pass already running can
        // still finish its fetch.
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Publishes one background result and plans the next pass. The delay comes from
     * refreshDelayMillis and is stored on the state as its next-refresh time. A success stores the
     * state, answers all waiting callbacks and resets the counter; a failure within the retry
     * budget stores the state quietly and keeps callbacks waiting; a failure beyond the budget
     * answers callbacks with an error. Example with a budget of 3: failures at counts 0, 1, 2 and
     * 3 retry after 100, 200, 400 and 800 ms, and the fifth failure answers the callbacks.
     */
    private void onRefreshResult(valueOf state) {
        // When the shared timestamp is missing or more than 5 s in the past, the counter restarts
        // from zero, so backoff begins again at its shortest step.
        if (isRefreshOverdue()) {
            controlFlowState = (controlFlowNext + 95) % 128;
            retryCount = 0;
        }
        // The delay is in milliseconds and is taken before the counter changes on this pass.
        long delaySec = refreshDelayMillis(state, retryCount);
        state.valueOf(new Timestamp(System.currentTimeMillis() + delaySec));
        // The success status is the one applyToken sets on an accepted token.
        if (com.amazonaws.waf.mobilesdk.b.WAFToken.values.SDKError == state.values()) {
            int next = controlFlowNext + 111;
            controlFlowState = next % 128;
            if (next % 2 == 0) {
                List<WAFTokenResultCallback> callbackList = updateStateAndTakeCallbacks(state);
                scheduleNextRefresh();
                SDKError(tokenState, callbackList);
                retryCount = 1;
            } else {
                List<WAFTokenResultCallback> callbackList = updateStateAndTakeCallbacks(state);
                scheduleNextRefresh();
                SDKError(tokenState, callbackList);
                retryCount = 0;
            }
        } else if (retryCount <= configuration.getMaxRetryCount()) {
            // Only the state is replaced; waiting callbacks stay queued for a later outcome.
            updateState(state);
            retryCount++;
            scheduleNextRefresh();
        } else {
            // With the budget exhausted, the callbacks are taken and answered, and because the
            // state holds no valid token they receive INTERNAL_ERROR.
            List<WAFTokenResultCallback> callbackList = updateStateAndTakeCallbacks(state);
            scheduleNextRefresh();
            SDKError(tokenState, callbackList);
            // The counter keeps growing past the budget but is capped at 1,000,000 so repeated
            // failures cannot overflow the int.
            retryCount = Math.min(retryCount + 1, 1000000);
        }
        // Counts, status and next-refresh time are recorded after every pass, whatever its
        // outcome.
        notifyState(metrics, state, retryCount);
    }

    /**
     * Returns true when the shared timestamp from the static SDKError() call is missing, or when
     * the current time is more than 5000 ms after it. Example: with a timestamp of 10,000 ms, a
     * current time of 15,000 returns false and 15,001 returns true.
     */
    private boolean isRefreshOverdue() {
        controlFlowNext = (controlFlowState + 41) % 128;
        int next;
        if (com.amazonaws.waf.mobilesdk.i.SDKError() == null) {
            next = controlFlowState + 85;
        } else {
            // The comparison is inclusive, so exactly 5000 ms after the timestamp still counts as
            // not overdue.
            if (System.currentTimeMillis() <= com.amazonaws.waf.mobilesdk.i.SDKError().getTime() + 5000L) {
                return false;
            }
            next = controlFlowState + 21;
        }
        controlFlowNext = next % 128;
        return true;
    }

    /**
     * Schedules refreshTask again on the scheduler after a delay taken from the shared timestamp
     * returned by the static SDKError() call, or at once when there is none.
     */
    private void scheduleNextRefresh() {
        int next = controlFlowNext + 63;
        controlFlowState = next % 128;
        long time;
        // The delay is the timestamp minus the current time; a timestamp already in the past gives
        // a negative delay, which ScheduledExecutorService runs as soon as possible.
        if (next % 2 == 0 ? com.amazonaws.waf.mobilesdk.i.SDKError() != null : com.amazonaws.waf.mobilesdk.i.SDKError() != null) {
            int step = controlFlowState + 11;
            controlFlowNext = step % 128;
            time = step % 2 != 0 ? com.amazonaws.waf.mobilesdk.i.SDKError().getTime() / System.currentTimeMillis()
                    : com.amazonaws.waf.mobilesdk.i.SDKError().getTime() - System.currentTimeMillis();
        } else {
            // With no timestamp the next pass runs immediately.
            time = 0L;
        }
        // refreshTask must already have been set by startBackgroundRefresh, since it is the task
        // handed to the scheduler.
        scheduler.schedule(refreshTask, time, TimeUnit.MILLISECONDS);
    }

    /**
     * Chooses the wait before the next attempt in milliseconds. A success waits the configured
     * token refresh delay converted from seconds. A failure waits 100 × 2^attempt ms while attempt
     * is within the retry budget, never more than the configured maximum error delay, and waits
     * exactly that maximum once the budget is exceeded. Example: attempt 5 with a cap of 30,000
     * gives 3,200 ms; attempt 9 gives 51,200, which is reduced to 30,000.
     */
    private long refreshDelayMillis(valueOf state, int attempt) {
        long maxErrorTokenRefreshDelayMSec;
        // Success is detected by the same status comparison used in onRefreshResult.
        if (com.amazonaws.waf.mobilesdk.b.WAFToken.values.SDKError == state.values()) {
            maxErrorTokenRefreshDelayMSec = configuration.getTokenRefreshDelaySec() * 1000L;
            controlFlowNext = (controlFlowState + 107) % 128;
        } else {
            // The maximum error delay is the starting value, so it is the result whenever attempt
            // exceeds the retry budget.
            maxErrorTokenRefreshDelayMSec = configuration.getMaxErrorTokenRefreshDelayMSec();
            if (attempt <= configuration.getMaxRetryCount()) {
                controlFlowState = (controlFlowNext + 41) % 128;
                // exponential backoff capped by the configured maximum
                maxErrorTokenRefreshDelayMSec = Math.min((long) Math.pow(2.0, attempt) * 100L,
                        maxErrorTokenRefreshDelayMSec);
            }
        }
        return maxErrorTokenRefreshDelayMSec;
    }

    /**
     * Replaces tokenState and takes the waiting callbacks in one locked step, so a callback
     * registered concurrently either lands in the returned copy or sees the new state in
     * valueOf(callback) and is never lost.
     */
    private List<WAFTokenResultCallback> updateStateAndTakeCallbacks(valueOf state) {
        ArrayList callbackListCopy;
        // The list is copied before clearing, so the callbacks can be run after the lock is
        // released without holding it during user code.
        synchronized (lock) {
            tokenState = state;
            callbackListCopy = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        // The returned list is a new ArrayList owned by the caller.
        return callbackListCopy;
    }

    /**
     * Stores the token value as a cookie in the process-wide CookieManager, creating and
     * installing one as the default CookieHandler when none exists. The cookie name comes from
     * decodeString, domain and path come from the configuration, and a malformed cookie domain
     * makes the method return without storing anything.
     */
    private void setTokenCookie(com.amazonaws.waf.mobilesdk.publicmodel.WAFToken token) {
        int next = controlFlowNext + 13;
        controlFlowState = next % 128;
        if (next % 2 == 0) {
            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            throw new ArithmeticException();
        }
        // The cast assumes any installed default handler is a CookieManager.
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        // Installing a new manager as the default makes the cookie visible to later requests that
        // go through the default CookieHandler.
        if (cookieManager == null) {
            cookieManager = new CookieManager();
            CookieHandler.setDefault(cookieManager);
        }
        try {
            int[] encrypted = {-590776238, -2085189, 1466373491, 294203708, -349858910, -543643147, 2135674120,
                    716251627};
            // getMirror returns '0' unchanged because the digit has no mirrored form, so the
            // length is 48 − 35 = 13 of the 16 characters produced from the eight ints.
            char mirror = AndroidCharacter.getMirror('0');
            Object[] decoded = new Object[1];
            decodeString(encrypted, mirror - 35, decoded);
            String cookieName = ((String) decoded[0]).intern();
            // The cookie value is the token value itself.
            String tickValue = token.getValue();
            HttpCookie httpCookie = new HttpCookie(cookieName, tickValue);
            httpCookie.setDomain(configuration.getCookieDomain());
            // 86400 seconds is a lifetime of 24 hours.
            httpCookie.setMaxAge(86400L);
            httpCookie.setPath(configuration.getTokenCookiePath());
            httpCookie.setVersion(0);
            CookieStore cookieStore = cookieManager.getCookieStore();
            String cookieDomain = configuration.getCookieDomain();
            // The store key is a URI built from the cookie domain; new URI throws
            // URISyntaxException on an invalid domain before add is reached, which the catch below
            // turns into a silent return.
            cookieStore.add(new URI(cookieDomain), httpCookie);
        } catch (URISyntaxException ignored) {
            return;
        }
        controlFlowState = (controlFlowNext + 31) % 128;
    }

    /**
     * Swaps the state under the lock without touching pendingCallbacks, so queued callbacks keep
     * waiting through a retry.
     */
    private void updateState(valueOf state) {
        synchronized (lock) {
            tokenState = state;
        }
    }

    /**
     * Decides under lock how to answer a caller. With a valid token it returns a Runnable that
     * delivers the token; with the retry budget used up and the next refresh not yet due it
     * returns a Runnable that reports INTERNAL_ERROR; otherwise it queues the callback and returns
     * null, and the callback is answered by a later published outcome. Callers must check for null
     * before running the result.
     */
    public final Runnable valueOf(WAFTokenResultCallback callback) {
        Runnable returnRunnable;
        synchronized (lock) {
            // The check and the possible queueing share one lock with updateStateAndTakeCallbacks,
            // so an outcome published in between cannot slip past this callback.
            if (tokenState.getValue()) {
                // The Runnable reads tokenState when it runs, not now, so it may deliver a newer
                // token than the one checked here.
                returnRunnable = () -> {
                    int step = controlFlowState + 45;
                    controlFlowNext = step % 128;
                    try {
                        if (step % 2 == 0) {
                            callback.onTokenResult(tokenState.WAFToken(), null);
                            return;
                        }
                        callback.onTokenResult(tokenState.WAFToken(), null);
                        throw null;
                    } catch (Exception ignored) {
                        // failures inside the callback are ignored
                    }
                };
            } else if (retryCount > configuration.getMaxRetryCount() && isBeforeNextRefresh()) {
                // The fast failure is limited to the window before the next refresh time, so
                // callers near a pending retry are queued instead.
                returnRunnable = () -> {
                    controlFlowNext = (controlFlowState + 71) % 128;
                    try {
                        callback.onTokenResult(null, com.amazonaws.waf.mobilesdk.publicmodel.SDKError.INTERNAL_ERROR);
                    } catch (Exception ignored) {
                        return;
                    }
                    int step = controlFlowState + 121;
                    controlFlowNext = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                };
            } else {
                // Queued callbacks are answered later by the static SDKError(state, callbacks) on
                // whichever thread publishes the outcome.
                pendingCallbacks.add(callback);
                returnRunnable = null;
            }
        }
        // Runnables are returned instead of run so the callback executes after the lock has been
        // released.
        return returnRunnable;
    }

    /**
     * Returns true when the shared timestamp from the static SDKError() call is missing, or when
     * the current time is strictly before it.
     */
    private boolean isBeforeNextRefresh() {
        controlFlowState = (controlFlowNext + 37) % 128;
        if (com.amazonaws.waf.mobilesdk.i.SDKError() == null) {
            controlFlowNext = (controlFlowState + 21) % 128;
            return true;
        }
        // At exactly the timestamp the result is false, so the next refresh counts as due.
        return new Timestamp(System.currentTimeMillis()).before(com.amazonaws.waf.mobilesdk.i.SDKError());
    }

    /**
     * Answers every callback in the list with the same outcome: the state's token when the state
     * holds a valid token, and otherwise null with INTERNAL_ERROR. It runs on the calling thread
     * outside the lock, and an exception from one callback does not stop the rest.
     */
    public static void SDKError(valueOf state, List<WAFTokenResultCallback> pendingCallbacks2) {
        controlFlowNext = (controlFlowState + 103) % 128;
        // Validity is checked once for the whole list, so all callbacks receive the same result.
        if (!state.getValue()) {
            Iterator<WAFTokenResultCallback> it = pendingCallbacks2.iterator();
            while (it.hasNext()) {
                controlFlowNext = (controlFlowState + 109) % 128;
                WAFTokenResultCallback callback = it.next();
                try {
                    callback.onTokenResult(null, com.amazonaws.waf.mobilesdk.publicmodel.SDKError.INTERNAL_ERROR);
                } catch (Exception ignored) {
                    // one failing callback must not stop the others
                }
            }
            return;
        }
        // The token is read once before the loop, so every callback gets the same object.
        com.amazonaws.waf.mobilesdk.publicmodel.WAFToken currentToken = state.WAFToken();
        Iterator<WAFTokenResultCallback> it = pendingCallbacks2.iterator();
        while (it.hasNext()) {
            controlFlowNext = (controlFlowState + 83) % 128;
            WAFTokenResultCallback callback = it.next();
            try {
                callback.onTokenResult(currentToken, null);
            } catch (Exception ignored) {
                continue;
            }
            controlFlowState = (controlFlowNext + 63) % 128;
        }
    }

    /**
     * Records three metrics for a finished pass: the attempt count, the status's numeric value
     * when a status is set and the next-refresh time in epoch milliseconds when one is set.
     * Example: after a second failed attempt, 2.0 is recorded as the count. Any failure in the
     * recorder is rethrown through sneakyThrow.
     */
    private static void notifyState(Object metricsTarget, valueOf state, int attempts) {
        try {
            try {
                // The count is sent as a double with a different qualifier from the timing
                // metrics.
                Object[] args = {builder.valueOf.getTokenRefreshDelaySec, (double) attempts, builder.values.WAFToken_2};
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                if (cached == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    cached = ((Class) WAFToken.SDKError(54 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            275 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                            .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                }
                ((Method) cached).invoke(metricsTarget, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The status metric is skipped when the state carries no status.
            if (state.values() != null) {
                double statusValue = state.values().getValue();
                try {
                    Object[] args = {builder.valueOf.values, statusValue, builder.values.WAFToken_2};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                    if (cached == null) {
                        cached = ((Class) WAFToken.SDKError(54 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (-16777216 - Color.rgb(0, 0, 0)),
                                274 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                    }
                    ((Method) cached).invoke(metricsTarget, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                controlFlowNext = (controlFlowState + 103) % 128;
            }
            // The next-refresh time is set by onRefreshResult before this call on the background
            // path, and by refreshToken's builder on the blocking path.
            if (state.valueOf() != null) {
                controlFlowNext = (controlFlowState + 31) % 128;
                double nextRefreshAt = state.valueOf().getTime();
                try {
                    Object[] args = {builder.valueOf.getValue, nextRefreshAt, builder.values.values};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-316308661);
                    if (cached == null) {
                        cached = ((Class) WAFToken.SDKError(54 - Color.alpha(0),
                                (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                274 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("SDKError", builder.valueOf.class, double.class, builder.values.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-316308661, cached);
                    }
                    ((Method) cached).invoke(metricsTarget, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                controlFlowState = (controlFlowNext + 91) % 128;
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Refreshes on the calling thread until a valid token is obtained or the retry budget is used,
     * sleeping the backoff delay after each failure, then publishes the outcome like the
     * background path and returns it. A separate metrics recorder is created for this call.
     * Example with a budget of 3 and no success: three refreshes run with sleeps of 100, 200 and
     * 400 ms after them, and the last state is returned.
     */
    public final valueOf values() {
        try {
            valueOf.values emptyState = new valueOf.values();
            valueOf resultState = new valueOf(emptyState);
            // The first refresh starts from the shared state, so it sends the current token value
            // along with its answer.
            valueOf currentState = tokenState;
            int attempt;
            Object metricsTarget;
            try {
                // attempt is set to zero inside the try only to share the block with the cached
                // constructor lookup.
                Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(573284085);
                attempt = 0;
                if (cached == null) {
                    cached = ((Class) WAFToken.SDKError(54 - TextUtils.getCapsMode("", 0, 0),
                            (char) TextUtils.getTrimmedLength(""), Color.alpha(0) + 274))
                            .getDeclaredConstructor((Class[]) null);
                    WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(573284085, cached);
                }
                metricsTarget = ((Constructor) cached).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            controlFlowState = (controlFlowNext + 41) % 128;
            // The loop ends only through the breaks: once the result holds a valid token, once
            // attempt reaches the budget, or on an exception.
            while (true) {
                try {
                    // The starting resultState is empty, so the first pass always runs a refresh
                    // when the budget allows one.
                    if (!resultState.getValue()) {
                        controlFlowNext = (controlFlowState + 9) % 128;
                        // Each attempt uses one unit of the budget, so getMaxRetryCount is also
                        // the maximum number of refresh calls made here.
                        if (attempt < configuration.getMaxRetryCount()) {
                            resultState = refreshToken(currentState, metricsTarget);
                            if (com.amazonaws.waf.mobilesdk.b.WAFToken.values.SDKError != resultState.values()) {
                                // The sleep uses the same backoff as background retries, computed
                                // from the attempt number before it is incremented.
                                Thread.sleep(refreshDelayMillis(resultState, attempt));
                                attempt++;
                                notifyState(metricsTarget, resultState, attempt);
                            }
                            // Each new attempt starts from the previous result, carrying forward
                            // its token and timestamp.
                            currentState = resultState;
                            continue;
                        }
                    }
                } catch (Exception e) {
                    // An exception, such as an interrupt during the sleep, ends the loop with
                    // currentState left at the last state assigned before it.
                    break;
                }
                controlFlowNext = (controlFlowState + 13) % 128;
                // After a success the valid state becomes the one to publish.
                currentState = resultState;
                break;
            }
            // The outcome is written to tokenState under lock and the queued callbacks are
            // answered, as on the background path.
            SDKError(currentState, updateStateAndTakeCallbacks(currentState));
            // The returned state is the same object just stored in tokenState.
            return currentState;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an encrypted string with a 16-round Feistel cipher keyed by decodeKey.
    private static void decodeString(int[] encrypted, int length, Object[] result) {
        // Decodes a string from pairs of ints with a 16-round Feistel cipher keyed by decodeKey
        // and writes it to result[0]. Each key entry first goes through a reflected static method,
        // each pair of ints is one 64-bit block split into two 32-bit halves, the rounds apply the
        // keys in reverse order, and each block yields four characters. Only the first length
        // characters are kept, so encrypted must have an even length and length may not exceed
        // twice its size.
        try {
            CipherState cipherState = new CipherState();
            char[] keySpace = new char[4];
            // Two output characters per input int, so four ints give an eight-character buffer.
            char[] cipherText = new char[encrypted.length << 1];
            // The transformed copy of this table only sets the size of tempKeyTable; the key
            // values themselves come from the second pass below.
            int[] keyTable = SDKError.decodeKey;
            Integer transformKey = 2029992158;
            if (keyTable != null) {
                int tableLength = keyTable.length;
                int[] transformed = new int[tableLength];
                // Entries are transformed one at a time into a new array, leaving the static
                // decodeKey unchanged.
                for (int index = 0; index < tableLength; index++) {
                    decodeFlowState = (decodeFlowNext + 31) % 128;
                    int keyEntry = keyTable[index];
                    int decryptedKeyEntry;
                    try {
                        Object[] args = {keyEntry};
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(transformKey);
                        if (cached == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            cached = ((Class) WAFToken.SDKError(59 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (Color.alpha(0) + 14335),
                                    329 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                    .getMethod("v", int.class);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(transformKey, cached);
                        }
                        decryptedKeyEntry = ((Integer) ((Method) cached).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[index] = decryptedKeyEntry;
                }
                keyTable = transformed;
            }
            // tempKeyTable is a working copy, so reversing it per block never touches decodeKey.
            int keyTableLength = keyTable.length;
            // tempKeyTable must hold at least 18 entries because the rounds read indices 0 to 15
            // and the final step reads 16 and 17.
            int[] tempKeyTable = new int[keyTableLength];
            int[] sourceKeys = SDKError.decodeKey;
            if (sourceKeys != null) {
                int step = decodeFlowState + 25;
                decodeFlowNext = step % 128;
                int sourceLength;
                int[] decryptedKeys;
                int position;
                if (step % 2 == 0) {
                    sourceLength = sourceKeys.length;
                    decryptedKeys = new int[sourceLength];
                    position = 1;
                } else {
                    sourceLength = sourceKeys.length;
                    decryptedKeys = new int[sourceLength];
                    position = 0;
                }
                for (; position < sourceLength; position++) {
                    int keyEntry = sourceKeys[position];
                    int decryptedKeyEntry;
                    try {
                        Object[] args = {keyEntry};
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(transformKey);
                        if (cached == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            cached = ((Class) WAFToken.SDKError((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 60,
                                    (char) (14334 - MotionEvent.axisFromString("")),
                                    327 - MotionEvent.axisFromString(""))).getMethod("v", int.class);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(transformKey, cached);
                        }
                        decryptedKeyEntry = ((Integer) ((Method) cached).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decryptedKeys[position] = decryptedKeyEntry;
                }
                sourceKeys = decryptedKeys;
            }
            // Copies keyTableLength entries, so the transformed source must be at least as long as
            // the table sized above; both come from decodeKey.
            System.arraycopy(sourceKeys, 0, tempKeyTable, 0, keyTableLength);
            // The block index starts at 0 and advances in steps over pairs of ints.
            cipherState.index = 0;
            decodeFlowNext = (decodeFlowState + 67) % 128;
            // The body itself never changes cipherState.index, so the loop depends on the
            // reflected call A at its end to move to the next pair.
            while (cipherState.index < encrypted.length) {
                decodeFlowState = (decodeFlowNext + 7) % 128;
                // Each int is split into its high and low 16-bit halves, stored as chars in
                // keySpace.
                keySpace[0] = (char) (encrypted[cipherState.index] >> 16);
                keySpace[1] = (char) encrypted[cipherState.index];
                keySpace[2] = (char) (encrypted[cipherState.index + 1] >> 16);
                keySpace[3] = (char) encrypted[cipherState.index + 1];
                // Each 32-bit half is rebuilt from two chars; for example chars 0x0001 and 0x0002
                // give 0x00010002.
                cipherState.left = (keySpace[0] << 16) + keySpace[1];
                cipherState.right = (keySpace[2] << 16) + keySpace[3];
                // Reversing the key table before the rounds applies the keys in reverse order,
                // which turns the cipher's forward rounds into decryption.
                CipherState.reverseKeys(tempKeyTable);
                // Each round XORs the left half with a key, feeds it through roundFunction and the
                // reflected y call, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    cipherState.left ^= tempKeyTable[round];
                    int roundValue = CipherState.roundFunction(cipherState.left);
                    int subKeyTableValue;
                    try {
                        Object[] args = {cipherState, roundValue, cipherState, cipherState};
                        Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(1087898695);
                        if (cached == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            cached = ((Class) WAFToken.SDKError(54 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) ExpandableListView.getPackedPositionGroup(0L),
                                    274 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                    .getMethod("y", Object.class, int.class, Object.class, Object.class);
                            WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(1087898695, cached);
                        }
                        subKeyTableValue = ((Integer) ((Method) cached).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cipherState.left = cipherState.right;
                    cipherState.right = subKeyTableValue;
                }
                // The final swap undoes the swap done at the end of the last round, as a Feistel
                // network requires.
                int tempValue = cipherState.left;
                cipherState.left = cipherState.right;
                cipherState.right = tempValue;
                // Entries 16 and 17 are the last two key values, XORed into the halves after the
                // rounds.
                cipherState.right ^= tempKeyTable[16];
                cipherState.left ^= tempKeyTable[17];
                int encryptedFirstHalf = cipherState.left;
                int encryptedSecondHalf = cipherState.right;
                keySpace[0] = (char) (cipherState.left >>> 16);
                keySpace[1] = (char) cipherState.left;
                keySpace[2] = (char) (cipherState.right >>> 16);
                keySpace[3] = (char) cipherState.right;
                // Reversing again restores the original key order, so the next block starts from
                // the same table.
                CipherState.reverseKeys(tempKeyTable);
                // The four chars of the block go to positions 2 × index through 2 × index + 3 of
                // the output buffer.
                cipherText[cipherState.index << 1] = keySpace[0];
                cipherText[(cipherState.index << 1) + 1] = keySpace[1];
                cipherText[(cipherState.index << 1) + 2] = keySpace[2];
                cipherText[(cipherState.index << 1) + 3] = keySpace[3];
                // The reflected A call takes the cipher state twice and is the step that must
                // leave index ready for the next block.
                try {
                    Object[] args = {cipherState, cipherState};
                    Object cached = WAFToken.WAFConfiguration$ApplicationIntegrationURL.get(-848723035);
                    if (cached == null) {
                        cached = ((Class) WAFToken.SDKError(android.os.Process.getGidForName("") + 44,
                                (char) Color.blue(0), 181 - TextUtils.indexOf("", "", 0)))
                                .getMethod("A", Object.class, Object.class);
                        WAFToken.WAFConfiguration$ApplicationIntegrationURL.put(-848723035, cached);
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The String is built from the first length characters of the buffer; a length larger
            // than the buffer throws StringIndexOutOfBoundsException, which is rethrown through
            // sneakyThrow.
            String str = new String(cipherText, 0, length);
            decodeFlowState = (decodeFlowNext + 59) % 128;
            result[0] = str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills decodeKey with 18 entries, matching the indices 0 to 17 that decodeString reads; it
     * runs from the static initializer before any decoding.
     */
    static void initDecodeKey() {
        decodeKey = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(x) so the compiler sees a throw statement; the method
        // never returns, and because the cast to T is erased at runtime, checked exceptions pass
        // through unchanged without being declared or wrapped.
        throw (T) thrown;
    }
}
