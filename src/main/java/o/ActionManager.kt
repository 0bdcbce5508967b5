/*
 * Runs each action in a list against the given view. A page action navigates through the view's
 * NavController, and a web action opens its URL in a Custom Tab. Nothing runs without a view. An
 * action with both kinds set only navigates.
 */
package o

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.ros.benefits.BenefitsFragment
import unnamed.Main

/**
 * Carries out actions: a page that the app has opens in its screen, a web page in an in-app browser
 * tab.
 */
class ActionManager {
    fun dispatch(actions: List<Main.Action>, attachedExtraPayload: Any?, view: View?) {
        view ?: return
        actions.forEach { action ->
            if (action.hasNavigateToPageAction()) {
                navigate(action.navigateToPageAction, view)
            } else if (action.hasOpenWebViewInAppAction()) {
                CustomTabsIntent.Builder().build()
                    .launchUrl(view.context, Uri.parse(action.openWebViewInAppAction.url))
            }
        }
    }

    private fun navigate(action: Main.NavigateToPageAction, view: View) {
        // Only the benefits page type navigates. The subtype goes into the bundle as its enum
        // name, under BenefitsFragment.PAGE_SUBTYPE.
        if (action.pageType == Main.PAGE_ENTITY_TYPE.BENEFITS) {
            NavigationHelper.getNavController(view).navigate(
                R.id.benefits_screen,
                bundleOf(BenefitsFragment.PAGE_SUBTYPE to action.pageSubtype.name)
            )
        }
    }
}
