/*
 * Runs a browser authorization through a fragment attached to the activity under TAG. launch finds
 * or adds that fragment and then calls BrowserLauncher.authorize. Its listener resets
 * BrowserLauncher and removes the fragment before forwarding the outcome to the browser's own
 * listener. In onCreate the fragment gives BrowserLauncher.init a Launcher built from three
 * things: its AuthorizeContract registration, a flow that receives the result Intent, and a
 * pending flag read back from saved state.
 */
package org.braledex.android.auth

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import net.openid.appauth.AuthorizationResponse
import org.braledex.android.auth.centralize.BrowserLauncher
import org.braledex.android.auth.centralize.Launcher

/**
 * A headless fragment that launches the browser authorization for a [FRUser.Browser]
 * and removes itself once the result or an error arrives.
 */
class AppAuthFragment2 : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside run, this is the new flow: the result callback stores the Intent as its value,
        // and the same flow goes to the Launcher.
        MutableStateFlow<Intent?>(null).run {
            BrowserLauncher.init(
                Launcher(
                    registerForActivityResult(AuthorizeContract()) { value = it },
                    this,
                    savedInstanceState?.getBoolean(PENDING, false) ?: false,
                ),
            )
        }
    }

    // Flags an authorization in progress so the recreated fragment hands it to the Launcher.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PENDING, true)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs on recreation, after which onCreate initializes BrowserLauncher again.
        BrowserLauncher.reset()
    }

    companion object {
        val TAG = AppAuthFragment2::class.java.name

        @JvmStatic
        @Synchronized
        fun launch(
            activity: FragmentActivity,
            browser: FRUser.Browser,
        ) {
            activity.supportFragmentManager.run {
                // Reuses the fragment registered under TAG, otherwise commits an add of a new one
                // with that tag.
                val fragment = findFragmentByTag(TAG) as? AppAuthFragment2
                    ?: AppAuthFragment2()
                        .also { beginTransaction().add(it, TAG).commit() }
                BrowserLauncher.authorize(
                    browser,
                    object : FRListener<AuthorizationResponse> {
                        override fun onSuccess(result: AuthorizationResponse) {
                            reset(activity, fragment)
                            browser.listener.onSuccess(result)
                        }

                        override fun onException(e: Exception) {
                            reset(activity, fragment)
                            browser.listener.onException(e)
                        }

                        // fragment is never null here, since the elvis expression always yields
                        // one.
                        private fun reset(activity: FragmentActivity, fragment: Fragment?) {
                            activity.runOnUiThread { BrowserLauncher.reset() }
                            fragment?.run {
                                // beginTransaction resolves to the enclosing FragmentManager,
                                // while this is the fragment.
                                activity.runOnUiThread { beginTransaction().remove(this).commit() }
                            }
                        }
                    },
                )
            }
        }
    }
}
