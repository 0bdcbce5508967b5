/*
 * Follows the path from the chatbot start screen into the benefits screen through a link, and
 * back. A backend stub is started for each test so the benefits fetch gets an answer, and @After
 * stops it.
 */
package app

import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.presentation.ui.screens.common.account.ChatBotFragment
import com.bp.bpme.global.ros.benefits.BenefitsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.RewardsBackend

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = RewardsBackend().start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun opensOnTheChatbotWhoseBenefitsLinkOpensTheBenefitsScreenAndBackReturns() {
        val activity = launchApp().get()
        val chatbot = activity.currentScreen as ChatBotFragment
        val webView = chatbot.webView()

        // The benefits link routes to the benefits screen; the wait ends once its tab layout
        // exists.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, linkRequest("https://links.example/benefits"))
        idleUntil { activity.findViewById<TabLayout>(R.id.tab_layout) != null }
        assertTrue(activity.currentScreen is BenefitsFragment)
        // With no subtype in the link, the selected tab must read Redeem Points.
        assertEquals("Redeem Points", activity.findViewById<TabLayout>(R.id.tab_layout).run { getTabAt(selectedTabPosition)!!.customView!!.let { (it as android.widget.TextView).text } })

        // Back must return to the chatbot destination and screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.chatbot_screen, activity.navController.currentDestination!!.id)
        assertTrue(activity.currentScreen is ChatBotFragment)
    }
}
