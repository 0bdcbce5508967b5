/*
 * Hosts the navigation layout and fills each screen's dependencies through a fragment lifecycle
 * callback. One ActionManager and one ActionsHandler live as long as the activity, and every
 * attached screen shares them. Each time a ChatBotFragment attaches, it gets new ClientConfig,
 * LocaleHelper and Preferences objects. The ActionsHandler shares this activity's Analytics
 * instance.
 */
package com.bp.bpme.global.presentation

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.presentation.ui.screens.common.account.ChatBotFragment
import com.bp.bpme.global.ros.benefits.BenefitsFragment
import o.ActionManager
import o.ClientConfig
import o.LocaleHelper
import o.Preferences
import shared.ActionsHandler
import shared.Analytics

/**
 * The app's start: one navigation host with the chatbot and benefits screens. It creates what the
 * screens' @Inject fields take and hands it to each screen before it attaches.
 */
class MainActivity : AppCompatActivity() {
    val analytics = Analytics()
    private val actionManager = ActionManager()
    private val actionsHandler = ActionsHandler(analytics)

    private val injector = object : FragmentManager.FragmentLifecycleCallbacks() {
        // This runs before the fragment's own onAttach, so the fields are set before the fragment
        // can use them.
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is ChatBotFragment -> {
                    f.actionManager = actionManager
                    f.clientConfig = ClientConfig()
                    f.localeHelper = LocaleHelper()
                    f.preferences = Preferences()
                }
                is BenefitsFragment -> f.actionsHandler = actionsHandler
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is registered before super.onCreate so that fragments restored from saved
        // state are filled too. Setting recursive to true also reaches fragments in the nav host's
        // child manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(injector, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
