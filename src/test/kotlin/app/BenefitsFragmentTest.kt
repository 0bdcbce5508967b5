/*
 * Drives the benefits screen under Robolectric against the RewardsBackend stub, checking tabs,
 * item lists, the loading dialog, analytics events and reloads. JUnit builds a fresh instance for
 * each test. The field initializers therefore start the backend, launch the app and fetch the
 * activity-scoped BenefitsViewModel, in declaration order, before every test. The @After hook
 * stops whichever backend the field holds when the test ends. openBenefits navigates and waits for
 * content, and the extension helpers read tabs and laid-out list rows from the fragment's view.
 */
package app

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TrackAnalyticsEventActionModel
import com.bp.bpme.global.bpmeui.ui.bottomSheet.ROSBottomSheetViewModel
import com.bp.bpme.global.bpmeui.ui.locationDisabled.LocationDisabledView
import com.bp.bpme.global.bpmeui.uiModels.HeaderShelfView
import com.bp.bpme.global.ros.benefits.BenefitsFragment
import com.bp.bpme.global.ros.benefits.BenefitsViewModel
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import shared.UiState
import stubs.backend.RewardsBackend
import unnamed.Main
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BenefitsFragmentTest {
    /**
     * A var because several tests swap in another backend; it starts before the app launches
     * because fields initialize top to bottom.
     */
    private var backend = RewardsBackend().start()
    private val controller = launchApp()
    private val activity = controller.get()
    /**
     * Fetched with the activity as owner, so the test can push uiState into the activity-scoped
     * BenefitsViewModel and read its pageSubtype.
     */
    private val viewModel = ViewModelProvider(activity)[BenefitsViewModel::class.java]

    @After
    fun stopBackend() = backend.stop()

    /**
     * A null subtype navigates with no arguments and leaves the screen to pick its default tab;
     * otherwise the subtype travels under BenefitsFragment.PAGE_SUBTYPE.
     */
    private fun openBenefits(subtype: String?): BenefitsFragment {
        activity.navController.navigate(R.id.benefits_screen, subtype?.let { bundleOf(BenefitsFragment.PAGE_SUBTYPE to it) })
        // The elvis binds tighter than the comparison, so a missing fragment or binding counts as
        // 0 children; the wait ends only once the container holds two or more children.
        idleUntil { (activity.currentScreen as? BenefitsFragment)?.binding?.contentContainer?.childCount ?: 0 > 1 }
        return activity.currentScreen as BenefitsFragment
    }

    private val BenefitsFragment.tabs get() = requireView().findViewById<TabLayout>(R.id.tab_layout)
    private fun BenefitsFragment.tabLabel(position: Int) = tabs.getTabAt(position)!!.customView as TextView
    private fun BenefitsFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)
    /**
     * measure(0, 0) passes unspecified specs and layout gives the list a 1000 by 5000 box so it
     * binds rows; only rows attached after this pass are read, and each must be a TextView.
     */
    private fun BenefitsFragment.items(): List<String> = list(R.id.benefits_content_recycler_view).let { list ->
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        list.children.map { (it as TextView).text.toString() }.toList()
    }
    /**
     * False both when no dialog has been created and when the latest one is hidden.
     */
    private val loadingShown get() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun opensOnTheGivenTabWithItsItemsAndTheLoadingDialogFollowsTheState() {
        val screen = openBenefits("REWARDS_OFFERS")
        // Exactly one fetch is expected, for the requested subtype's path.
        assertEquals(listOf("/rewards/REWARDS_OFFERS"), backend.requestedPaths)
        assertEquals(listOf("Offers", "Redeem Points", "About", "History"),
            (0 until screen.tabs.tabCount).map { screen.tabLabel(it).text.toString() })
        // Tab 0 carries the selected colour because REWARDS_OFFERS was requested, while tab 1
        // stays unselected.
        assertEquals(activity.getColor(R.color.tab_selected), screen.tabLabel(0).currentTextColor)
        assertEquals(activity.getColor(R.color.tab_unselected), screen.tabLabel(1).currentTextColor)
        assertEquals(listOf("10p off a litre of fuel", "Free coffee with a car wash"), screen.items())
        assertEquals(View.VISIBLE, screen.list(R.id.ui_component_recycler_view).visibility)
        assertFalse(loadingShown)

        // Setting states straight on the view model shows the dialog follows uiState: Loading
        // shows it and Idle hides it.
        viewModel.uiState.value = UiState.Loading()
        idle()
        assertTrue(loadingShown)
        viewModel.uiState.value = UiState.Idle()
        idle()
        assertFalse(loadingShown)
    }

    @Test
    fun tabTapShowsItsItemsStoresItsSubtypeAndTracksIt() {
        val screen = openBenefits(null)
        // With no subtype the screen fetches REWARDS_REDEEM_POINTS and selects tab 1.
        assertEquals(listOf("/rewards/REWARDS_REDEEM_POINTS"), backend.requestedPaths)
        assertEquals(1, screen.tabs.selectedTabPosition)

        screen.tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(activity.getColor(R.color.tab_selected), screen.tabLabel(2).currentTextColor)
        assertEquals(activity.getColor(R.color.tab_unselected), screen.tabLabel(1).currentTextColor)
        assertEquals(listOf("Earn one point a litre", "Points never expire", "Spend them in any shop"), screen.items())
        // Selecting About also stores REWARDS_ABOUT as the page subtype, hides the ui component
        // list and logs tab_about once.
        assertEquals(Main.PAGE_ENTITY_SUBTYPE.REWARDS_ABOUT, viewModel.pageSubtype)
        assertEquals(View.GONE, screen.list(R.id.ui_component_recycler_view).visibility)
        assertEquals(listOf("tab_about"), activity.analytics.events)

        // Selecting tab 3 afterwards still shows three items and leaves the stored subtype at
        // REWARDS_ABOUT.
        screen.tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, screen.items().size)
        assertEquals(Main.PAGE_ENTITY_SUBTYPE.REWARDS_ABOUT, viewModel.pageSubtype)
    }

    @Test
    fun headerAndItemButtonsActAndReloadReplacesThePage() {
        val screen = openBenefits("REWARDS_REDEEM_POINTS")
        val header = screen.binding.contentContainer.children.filterIsInstance<HeaderShelfView>().single()
        header.getChildAt(0).performClick()
        val list = screen.list(R.id.benefits_content_recycler_view)
        // Called for its layout pass, so the list has attached rows before getChildAt.
        screen.items()
        list.getChildAt(0).performClick()
        assertEquals(listOf("benefits_help", "redeem_car_wash"), activity.analytics.events)

        // Row 2 triggers a reload. The wait ends once the backend has seen a second request and
        // the dialog is gone, and idle() then lets the rebuilt views settle.
        list.getChildAt(2).performClick()
        idleUntil { backend.requestedPaths.size == 2 && !loadingShown }
        idle()
        assertEquals(3, screen.items().size)
        assertEquals(4, screen.tabs.tabCount)
        // Four tabs and exactly one header after the reload show the page was replaced rather than
        // appended to.
        assertEquals(1, screen.binding.contentContainer.children.filterIsInstance<HeaderShelfView>().count())
        assertEquals(listOf("benefits_help", "redeem_car_wash", "redeem_refresh"), activity.analytics.events)
    }

    @Test
    fun returningFromTheBackStackShowsEachItemOnce() {
        openBenefits(null)
        // The backend is stopped before leaving, so the return cannot refetch; the rows must come
        // from what the screen already held, each listed once.
        backend.stop()
        activity.navController.navigate(R.id.chatbot_screen)
        idle()
        activity.navController.popBackStack()
        idleUntil { viewModel.uiState.value is UiState.Idle<*> }
        val screen = activity.currentScreen as BenefitsFragment
        assertEquals(listOf("Car wash for 500 points", "Snack for 200 points", "Refresh my points"), screen.items())
        // A fresh backend goes back into the field so the @After hook has a running one to stop.
        backend = RewardsBackend().start()
    }

    @Test
    fun tabsAfterTheContentShelvesStillShowTheSelectedTab() {
        // The port is fixed at 8089, so the old server must stop before a new one can bind with
        // the tabs-last folder.
        backend.stop()
        backend = RewardsBackend(File("src/test/resources/tabs-last")).start()
        val screen = openBenefits(null)
        assertEquals(View.VISIBLE, screen.list(R.id.benefits_content_recycler_view).visibility)
        assertEquals(listOf("Car wash for 500 points"), screen.items())
    }

    @Test
    fun bottomSheetActionsAreHandledWhileResumedAndPickedUpOnResume() {
        openBenefits(null)
        val sheet = ViewModelProvider(activity)[ROSBottomSheetViewModel::class.java]
        fun event(name: String) = ActionsModel(trackAnalyticsEventAction = TrackAnalyticsEventActionModel(name))

        // An action emitted while resumed is handled and one emitted after pause is not. A
        // pendingActions value set during the pause is handled on resume, giving sheet_now then
        // sheet_later.
        sheet.actionEvents.tryEmit(event("sheet_now"))
        idle()
        controller.pause()
        sheet.actionEvents.tryEmit(event("sheet_lost"))
        sheet.pendingActions = event("sheet_later")
        idle()
        assertEquals(listOf("sheet_now"), activity.analytics.events)
        controller.resume()
        idle()
        assertEquals(listOf("sheet_now", "sheet_later"), activity.analytics.events)
    }

    @Test
    fun locationDisabledPageShowsItsContentAndItsButtonActs() {
        backend.stop()
        backend = RewardsBackend(File("stubs/backend/location-off")).start()
        // Navigates directly and waits for any child, because openBenefits waits for two and this
        // page is read through its first child.
        activity.navController.navigate(R.id.benefits_screen)
        idleUntil { (activity.currentScreen as? BenefitsFragment)?.binding?.contentContainer?.childCount ?: 0 > 0 }
        val view = (activity.currentScreen as BenefitsFragment).binding.contentContainer.getChildAt(0) as LocationDisabledView

        assertEquals("Turn on location to see rewards near you", view.binding.titleText.text)
        assertNotNull(view.binding.imageView.drawable)
        assertEquals("Why location?", (view.binding.headerShelfView.getChildAt(0) as TextView).text)
        // The click logs location_enable and leaves the button label as it was.
        view.binding.actionButton.performClick()
        assertEquals("Turn on location", view.binding.actionButton.text)
        assertEquals(listOf("location_enable"), activity.analytics.events)
    }

    @Test
    fun unreachableBackendLeavesTheScreenAndTheDialogGoes() {
        val screen = openBenefits("REWARDS_REDEEM_POINTS")
        // With the backend down, tapping the refresh row must still end in Idle with the dialog
        // hidden and the same three rows listed.
        backend.stop()
        screen.items()
        screen.list(R.id.benefits_content_recycler_view).getChildAt(2).performClick()
        idleUntil { viewModel.uiState.value is UiState.Idle<*> }
        idle()
        assertFalse(loadingShown)
        assertEquals(listOf("Car wash for 500 points", "Snack for 200 points", "Refresh my points"), screen.items())
        backend = RewardsBackend().start()
    }
}
