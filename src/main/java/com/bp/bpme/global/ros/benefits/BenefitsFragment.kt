/*
 * Shows a tabbed benefits page built from content that benefitsViewModel loads, with three shelf
 * lists keyed by the ids "Redeem Points", "Offers" and "About". Each non-null pageContent value
 * goes through bindPageContent, which adds header shelves and passes each shelf to addShelfItem.
 * Tab shelves fill per-tab lists, and a button group shelf builds the tab bar and a scroll view
 * holding a section header list and a content list. Selecting a tab changes which list feeds the
 * shared contentAdapter and writes the matching subtype back to the view model, so a reload
 * reopens the same tab. Actions go to actionsHandler, and actions that carry a page reload are
 * split so their remainder runs only after new content is bound.
 */
package com.bp.bpme.global.ros.benefits

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.AboutBenefitsShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionableRowModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.BenefitsShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ButtonModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.CallToActionModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.CardTileModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.CarouselNewItem
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.DealItemModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.FuelTransactionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.GenericCarouselShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ImageModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.InputCheckboxModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LinkModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ROSButtonModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.RedeemPointsShelfModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.SettingsMenuItemModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.SettingsRowModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ShelfItemClass
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TextLinkModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TextLinkSubstitute
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TimedButtonModel
import com.bp.bpme.global.bpmeui.ui.bottomSheet.ROSBottomSheetViewModel
import com.bp.bpme.global.bpmeui.ui.locationDisabled.LocationDisabledView
import com.bp.bpme.global.bpmeui.uiModels.HeaderShelfView
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import shared.ActionsHandler
import shared.BaseBindingFragment
import shared.BenefitsContentBinding
import shared.BenefitsPageContent
import shared.BenefitsTabsBinding
import shared.ButtonBinder
import shared.FragmentBenefitsBinding
import shared.ImageBinder
import shared.LabelBinder
import shared.LoadingDialogHelper
import shared.SectionHeaderController
import shared.SectionHeaderUtils
import shared.ShelfActionListener
import shared.ShelfContentAdapter
import shared.UiState

import unnamed.Main

class BenefitsFragment : BaseBindingFragment<FragmentBenefitsBinding>(R.layout.fragment_benefits) {

    /**
     * Created in onViewCreated. The uiState collector only reaches it through a safe call, so any
     * state seen before then changes nothing.
     */
    private var loadingDialog: Dialog? = null

    @Inject
    lateinit var actionsHandler: ActionsHandler

    private lateinit var sectionHeaderController: SectionHeaderController

    /**
     * Shelf id of the tab being shown, compared against the three tab label fields. clearContent
     * does not reset it, so after a rebind it still names the previously shown tab until
     * createTabLayout or the tab listener sets it again.
     */
    private var currentShelfId: String? = null

    private val benefitsViewModel: BenefitsViewModel by createViewModelLazy(
        BenefitsViewModel::class,
        BenefitsFragmentActivityViewModelStore(this),
        BenefitsFragmentCreationExtrasProducer(this),
        BenefitsFragmentViewModelFactory(this)
    )
    /**
     * Source of the actionEvents and pendingActions that this fragment runs through handleActions.
     */
    private val sheetViewModel: ROSBottomSheetViewModel by createViewModelLazy(
        ROSBottomSheetViewModel::class,
        BenefitsFragmentViewModelStore(this),
        BenefitsFragmentDefaultCreationExtras(this),
        BenefitsFragmentDefaultViewModelFactory(this)
    )
    /**
     * Kept in the same order as the tabs added in createTabLayout, because tabSelectedListener
     * looks up a button by tab.position.
     */
    private val tabButtons: MutableList<ButtonModel> = mutableListOf()
    /**
     * Offers items, paired with one section header string per offers shelf that arrived while the
     * page had a header. For example, two offers shelves on a page whose sectionHeader is "H" give
     * the header list ["H", "H"].
     */
    private val offersShelfContent: Pair<MutableList<ShelfItemClass>, MutableList<String>> = Pair(mutableListOf(), mutableListOf())
    private val redeemPointsShelfItems: MutableList<ShelfItemClass> = mutableListOf()
    private val aboutShelfItems: MutableList<ShelfItemClass> = mutableListOf()
    private val contentAdapter = ShelfContentAdapter()
    /**
     * These strings serve both as tab names and as the shelf ids carried in each tab button's
     * displayShelfActionModel. A button whose shelfId matches none of them gets no shelf.
     */
    private val offersTabLabel = "Offers"
    private val redeemPointsTabLabel = "Redeem Points"
    private val aboutTabLabel = "About"
    private var selectedShelfTag: String = this::class.java.simpleName
    private var pendingReloadActions: ActionsModel? = null

    /**
     * Dialog collectors started in onCreateView wait for the view to reach STARTED, which comes
     * after this call, so the dialog exists by the time they first react.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            loadingDialog = LoadingDialogHelper.create(this@BenefitsFragment, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        observeLoadingDialog()
        // Collection runs only while the view is RESUMED and starts again each time the view
        // returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sheetViewModel.actionEvents.collect { actions ->
                    handleActions(actions)
                }
            }
        }
        // Resolved before anything below reads pageSubtype, so the binding coroutine and loadPage
        // both see the same value.
        benefitsViewModel.pageSubtype = resolvePageSubtype(benefitsViewModel.pageSubtype)
        // Must be assigned before the coroutine below runs clearContent and before
        // createContentScrollView, because both read its adapter and the field is lateinit.
        sectionHeaderController = SectionHeaderController(shelfActionListener)
        val pageSubtype = benefitsViewModel.pageSubtype
        // Binding waits for the first non-null content, then starts observing later updates. The
        // order matters because observePageContent drops exactly one emission. The per-tab lists
        // outlive the view, so a view recreated from the back stack starts them empty.
        viewLifecycleOwner.lifecycleScope.launch {
            clearContent()
            bindPageContent(
                this@BenefitsFragment,
                benefitsViewModel.pageContent.filterNotNull().first(),
                inflater,
                pageSubtype
            )
            observePageContent(inflater)
        }
        // The content request goes out after the binding coroutine is launched. That coroutine
        // stays suspended in first() until the view model publishes non-null content.
        benefitsViewModel.loadPage(benefitsViewModel.pageSubtype)
        // contentAdapter outlives the view, so the callback is assigned again for each new view.
        // Clicks in the content list go through handleActions with its reload split, while
        // shelfActionListener hands actions straight to actionsHandler.
        contentAdapter.onActionsClicked = { actionModel ->
            handleActions(actionModel)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        setupScreen()
        // pendingActions is not cleared here, so the same actions run again on every resume while
        // the sheet view model still holds them.
        sheetViewModel.pendingActions?.let { handleActions(it) }
    }
    /**
     * The subtype that navigation hands in is taken once; after that the one kept in the view model
     * stays. Redeem points is the default.
     */
    private fun resolvePageSubtype(current: Main.PAGE_ENTITY_SUBTYPE?): Main.PAGE_ENTITY_SUBTYPE {
        // An argument that names no constant makes valueOf throw. Removing the argument afterwards
        // means a recreated view falls back to the subtype kept in the view model. For example,
        // argument "REWARDS_OFFERS" with a stored REWARDS_ABOUT gives REWARDS_OFFERS, and no
        // argument with a stored UNSPECIFIED gives REWARDS_REDEEM_POINTS.
        val given = arguments?.getString(PAGE_SUBTYPE)?.let { Main.PAGE_ENTITY_SUBTYPE.valueOf(it) }
        arguments?.remove(PAGE_SUBTYPE)
        return listOfNotNull(given, current)
            .firstOrNull { it != Main.PAGE_ENTITY_SUBTYPE.PAGE_ENTITY_SUBTYPE_UNSPECIFIED }
            ?: Main.PAGE_ENTITY_SUBTYPE.REWARDS_REDEEM_POINTS
    }

    // The screen is built from its page data, so nothing more is set up when it resumes.
    private fun setupScreen() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // With Idle left in uiState, the loading dialog collector of the next view starts by
        // dismissing rather than showing.
        benefitsViewModel.uiState.value = UiState.Idle()
    }


    private fun addShelfItem(
        shelfItem: ShelfItemClass,
        inflater: LayoutInflater,
        sectionHeader: String?
    ) {
        // Tab shelves only add to their list, and they redraw only when their tab is the current
        // one. A shelf that arrives before the button group is shown later by createTabLayout. A
        // shelf that arrives after it is shown here, through the branch for its tab.
        when (shelfItem) {
            is BenefitsShelfModel -> {
                offersShelfContent.first.addAll(shelfItem.content.items)
                sectionHeader?.let { offersShelfContent.second.add(it) }
                if (currentShelfId == offersTabLabel) {
                    val scrollView = binding.root.findViewById<ScrollView>(R.id.content_scroll_view)
                    // Only the offers tab turns the vertical scroll bar on. The other two tabs
                    // turn it off, so switching tabs through this path keeps the bar state matched
                    // to the tab.
                    scrollView?.isVerticalScrollBarEnabled = true
                    showShelfItems(offersShelfContent.first, offersShelfContent.second)
                }
            }

            is AboutBenefitsShelfModel -> {
                aboutShelfItems.addAll(shelfItem.content.items)
                if (currentShelfId == aboutTabLabel) {
                    val scrollView = binding.root.findViewById<ScrollView>(R.id.content_scroll_view)
                    scrollView?.isVerticalScrollBarEnabled = false
                    showShelfItems(aboutShelfItems, emptyList())
                }
            }

            is RedeemPointsShelfModel -> {
                redeemPointsShelfItems.addAll(shelfItem.content.items)
                if (currentShelfId == redeemPointsTabLabel) {
                    val scrollView = binding.root.findViewById<ScrollView>(R.id.content_scroll_view)
                    scrollView?.isVerticalScrollBarEnabled = false
                    showShelfItems(redeemPointsShelfItems, emptyList())
                }
            }


            is ShelfItemClass.ButtonGroupShelf -> {
                addButtonGroupShelf(inflater, shelfItem)
            }

            else -> {
                // Any shelf type other than these four stops binding with an exception, so the
                // page content must contain only supported shelves.
                throw Exception("Unknown shelf item type [${shelfItem::class.java.name}]")
            }
        }
    }

    /**
     * Both recycler views are looked up in binding.root, so nothing appears until
     * addButtonGroupShelf has added the scroll view. The header list is shown only when there are
     * headers, while the content list is always made visible, even for an empty item list.
     */
    private fun showShelfItems(shelfItems: List<ShelfItemClass>, sectionHeaders: List<String>) {
        SectionHeaderUtils.submitHeaders(sectionHeaderController, sectionHeaders)
        binding.root.findViewById<RecyclerView>(R.id.ui_component_recycler_view)?.visibility =
            if (sectionHeaders.isEmpty()) View.GONE else View.VISIBLE
        contentAdapter.submitItems(shelfItems)
        binding.root.findViewById<RecyclerView>(R.id.benefits_content_recycler_view)?.visibility = View.VISIBLE
    }

    private fun addButtonGroupShelf(
        inflater: LayoutInflater,
        shelfItem: ShelfItemClass.ButtonGroupShelf
    ) {
        // Tabs go above the scroll view. showShelfItems finds both recycler views by id in
        // binding.root, so they are added before createTabLayout shows the selected tab's items.
        binding.contentContainer.addView(createContentScrollView(inflater))
        // The scroll view is appended first, then the tabs are inserted at childCount - 1, just
        // ahead of it. For example, with one header view already present the container becomes
        // header, tabs, scroll view.
        binding.contentContainer.addView(createTabLayout(inflater, shelfItem), binding.contentContainer.childCount - 1)
    }

    private fun createContentScrollView(inflater: LayoutInflater): ScrollView {
        return BenefitsContentBinding.bind(
            inflater.inflate(
                R.layout.benefits_content,
                binding.contentContainer,
                false
            )
        ).apply {
            // Both lists start GONE, and showShelfItems makes them visible once a tab's items are
            // submitted.
            contentScrollView.visibility = View.VISIBLE

            uiComponentRecyclerView.setAdapter(sectionHeaderController.adapter)
            // Animations are disabled on the header list because clearContent and submitHeaders
            // replace its items wholesale.
            uiComponentRecyclerView.itemAnimator = null
            uiComponentRecyclerView.visibility = View.GONE
            // Fixed size is off on both lists because their item counts change each time a tab is
            // switched.
            uiComponentRecyclerView.setHasFixedSize(false)

            benefitsContentRecyclerView.setAdapter(contentAdapter)
            benefitsContentRecyclerView.visibility = View.GONE
            benefitsContentRecyclerView.setHasFixedSize(false)
        }.contentScrollView
    }

    private fun createTabLayout(
        inflater: LayoutInflater,
        shelfItem: ShelfItemClass.ButtonGroupShelf
    ): TabLayout {
        val tabBinding = BenefitsTabsBinding.bind(
            inflater.inflate(
                R.layout.benefits_tabs,
                binding.contentContainer,
                false
            )
        ).apply {
            tabLayout.removeAllTabs()
            // A null button list adds no tabs. Every button is appended to tabButtons in the same
            // pass that adds its tab, which keeps indexes aligned for tabSelectedListener.
            shelfItem.btnGroupModel.buttonList?.forEach { button ->
                tabButtons.add(button)
                val tab = tabLayout.newTab()
                // The tab whose shelf id matches the label for the current subtype gets the
                // selected view and becomes currentShelfId. Subtypes outside the three rewards
                // ones match no label, so that case leaves every tab unselected.
                tab.customView = if (button.actions?.displayShelfActionModel?.shelfId == when (benefitsViewModel.pageSubtype) {
                        Main.PAGE_ENTITY_SUBTYPE.REWARDS_REDEEM_POINTS -> redeemPointsTabLabel
                        Main.PAGE_ENTITY_SUBTYPE.REWARDS_OFFERS -> offersTabLabel
                        Main.PAGE_ENTITY_SUBTYPE.REWARDS_ABOUT -> aboutTabLabel
                        else -> ""
                    }
                ) {
                    tab.select()
                    currentShelfId = button.actions?.displayShelfActionModel?.shelfId
                    createSelectedTabView(button.label?.text)
                } else {
                    createUnselectedTabView(button.label?.text)
                }
                tabLayout.addTab(tab)
            }
            // The listener is registered only after every tab is added, so selections made while
            // building do not reach it, and the initial tab sends no analytics event.
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            when (benefitsViewModel.pageSubtype) {
                // This shows whatever items were collected for the current subtype before the
                // button group shelf arrived.
                Main.PAGE_ENTITY_SUBTYPE.REWARDS_REDEEM_POINTS -> showShelfItems(redeemPointsShelfItems, emptyList())
                Main.PAGE_ENTITY_SUBTYPE.REWARDS_OFFERS -> showShelfItems(offersShelfContent.first, offersShelfContent.second)
                Main.PAGE_ENTITY_SUBTYPE.REWARDS_ABOUT -> showShelfItems(aboutShelfItems, emptyList())
                else -> {}
            }
        }
        return tabBinding.root
    }

    private fun createUnselectedTabView(text: String?): TextView {
        // Inflated without a parent, the layout root must be a TextView or the cast fails.
        // tabSelectedListener later reads the label back from this view.
        return (LayoutInflater.from(requireContext())
            .inflate(R.layout.benefits_tab_unselected, null) as TextView).apply {
            this.text = text
        }
    }

    private fun createSelectedTabView(text: String?): TextView {
        return (LayoutInflater.from(requireContext())
            .inflate(R.layout.benefits_tab_selected, null) as TextView).apply {
            this.text = text
        }
    }

    private fun addHeaderShelves(headerShelves: List<ShelfItemClass>) {
        // The header view gets its own listener, and only button clicks do anything there. Every
        // other callback, including onActionsClicked, is ignored.
        binding.contentContainer.addView(HeaderShelfView(requireContext()).apply {
            setShelves(headerShelves, object : ShelfActionListener {
                override fun onActionsClicked(actions: ActionsModel) {
                }

                override fun onButtonClicked(model: ButtonModel) {
                    model.actions?.let { actions ->
                        actionsHandler.handleActions(
                            actions = actions,
                            containerView = view
                        )
                    }
                }

                override fun onRosButtonClicked(model: ROSButtonModel) {
                }

                override fun onActionableRowClicked(model: ActionableRowModel) {
                }

                override fun onCallToActionClicked(model: CallToActionModel) {
                }

                override fun onCardTileClicked(model: CardTileModel) {
                }

                override fun onCarouselItemClicked(carouselItem: CarouselNewItem) {
                }

                override fun onDealItemClicked(model: DealItemModel) {
                }

                override fun onButtonClickedWithTag(model: ButtonModel, tag: String) {
                }

                override fun onFuelTransactionClicked(model: FuelTransactionsModel) {
                }

                override fun onImageClicked(model: ImageModel) {
                }

                override fun onCheckboxChanged(model: InputCheckboxModel) {
                }

                override fun onLinkClicked(model: LinkModel) {
                }

                override fun onTimedButtonClicked(model: TimedButtonModel) {
                }

                override fun onButtonClickedWithEvent(model: ButtonModel, event: String) {
                }

                override fun onButtonClickedWithValue(model: ButtonModel, value: String) {
                }

                override fun onButtonClickedWithScreen(
                    model: ButtonModel,
                    screenName: String,
                    screenSection: String
                ) {
                }

                override fun onGenericCarouselClicked(model: GenericCarouselShelfModel) {
                }

                override fun onSettingsMenuItemClicked(model: SettingsMenuItemModel) {
                }

                override fun onSettingsRowClicked(model: SettingsRowModel) {
                }

                override fun onTextLinkClicked(model: TextLinkModel) {
                }

                override fun onTextLinkSubstituteClicked(substitute: TextLinkSubstitute) {
                }
            })
        })
    }

    /**
     * Public entry for bottom sheet events, pending sheet actions and content adapter clicks. For
     * example, actions holding a close, a reload and a shelf display first run only the close and
     * reload. The shelf display runs after the reloaded content is bound, through
     * observePageContent.
     */
    fun handleActions(actionsModel: ActionsModel) {
        if (actionsModel.invokeServiceAction != null) {
            // Each service call starts one more dialog collector, as the KDoc on
            // observeLoadingDialog notes.
            observeLoadingDialog()
        }
        // The callback reloads only when the original actions asked for it. In the direct branch
        // it never fires a reload, because that branch is taken only when reloadPageAction is
        // null.
        val reloadCallback: () -> Unit = {
            if (actionsModel.reloadPageAction != null) {
                benefitsViewModel.loadPage(benefitsViewModel.pageSubtype)
            }
        }
        if (actionsModel.reloadPageAction == null) {
            // Without a reload, the whole action set goes to actionsHandler at once and nothing is
            // kept.
            actionsHandler.handleActions(
                actions = actionsModel,
                containerView = view,
                actionCallback = reloadCallback
            )
        } else {
            // Only the close and reload parts run now; the full actions are kept until the page has reloaded.
            pendingReloadActions = actionsModel
            actionsHandler.handleActions(
                actions = ActionsModel(
                    closeBottomSheetAction = actionsModel.closeBottomSheetAction,
                    reloadPageAction = actionsModel.reloadPageAction
                ),
                containerView = view,
                actionCallback = reloadCallback
            )
        }
    }

    /**
     * Ties the loading dialog to uiState: Idle dismisses it and any other state shows it. Each call
     * launches one more collector scoped to the view lifecycle.
     */
    private fun observeLoadingDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any uiState value other than Idle shows the dialog, so every non-idle state
                // counts as loading.
                benefitsViewModel.uiState.collect { state ->
                    if (state is UiState.Idle<*>) loadingDialog?.dismiss() else loadingDialog?.show()
                }
            }
        }
    }

    private fun observePageContent(inflater: LayoutInflater) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is not tied to RESUMED, so new content is bound whenever it arrives while
            // the view exists. Each value rebuilds the container from scratch.
            benefitsViewModel.pageContent.filterNotNull().drop(1).collect { pageContent ->
                clearContent()
                bindPageContent(this@BenefitsFragment, pageContent, inflater, benefitsViewModel.pageSubtype)
                // The deferred actions from a reload run once the new content has been bound,
                // without the close and reload parts that already ran.
                pendingReloadActions?.let { handleActions(it.copy(closeBottomSheetAction = null, reloadPageAction = null)) }
                // The copy has no reloadPageAction, so the call above takes the direct branch and
                // stores nothing. Clearing the field here therefore drops only the set that was
                // just run.
                pendingReloadActions = null
            }
        }
    }

    private fun clearContent() {
        // Removing all views also discards the tab bar and scroll view. The next button group
        // shelf builds them again.
        binding.contentContainer.removeAllViews()
        offersShelfContent.first.clear()
        offersShelfContent.second.clear()
        redeemPointsShelfItems.clear()
        aboutShelfItems.clear()
        tabButtons.clear()
        val headerAdapter = sectionHeaderController.adapter
        // The count is read before clearing, so the removal notice covers every old header. For
        // example, three headers give notifyItemRangeRemoved(0, 3).
        val size = headerAdapter.items.size
        headerAdapter.items.clear()
        headerAdapter.notifyItemRangeRemoved(0, size)
    }

    // Maps the selected tab's shelf id to its page subtype, falling back to redeem points.
    private fun selectedPageSubtype(): Main.PAGE_ENTITY_SUBTYPE {
        // Writing this result back to pageSubtype makes loadPage and createTabLayout reopen the
        // tab the user last chose.
        return when (currentShelfId) {
            redeemPointsTabLabel -> Main.PAGE_ENTITY_SUBTYPE.REWARDS_REDEEM_POINTS
            offersTabLabel -> Main.PAGE_ENTITY_SUBTYPE.REWARDS_OFFERS
            aboutTabLabel -> Main.PAGE_ENTITY_SUBTYPE.REWARDS_ABOUT
            else -> Main.PAGE_ENTITY_SUBTYPE.REWARDS_REDEEM_POINTS
        }
    }

    private fun showShelfForButton(button: ButtonModel) {
        // A shelf id that matches no tab label leaves the lists as they were.
        when (button.actions?.displayShelfActionModel?.shelfId) {
            offersTabLabel -> showShelfItems(offersShelfContent.first, offersShelfContent.second)
            aboutTabLabel -> showShelfItems(aboutShelfItems, emptyList())
            redeemPointsTabLabel -> showShelfItems(redeemPointsShelfItems, emptyList())
        }
    }

    /**
     * Shared by the section header list and the location disabled view. Only action and button
     * clicks reach actionsHandler, and every other callback is ignored.
     */
    private val shelfActionListener = object : ShelfActionListener {
        override fun onActionsClicked(actions: ActionsModel) {
            actionsHandler.handleActions(
                actions = actions,
                containerView = view
            )
        }

        override fun onButtonClicked(model: ButtonModel) {
            model.actions?.let { actions ->
                actionsHandler.handleActions(
                    actions = actions,
                    containerView = view
                )
            }
        }

        override fun onRosButtonClicked(model: ROSButtonModel) { }

        override fun onActionableRowClicked(model: ActionableRowModel) { }

        override fun onCallToActionClicked(model: CallToActionModel) { }

        override fun onCardTileClicked(model: CardTileModel) { }

        override fun onCarouselItemClicked(carouselItem: CarouselNewItem) { }

        override fun onDealItemClicked(model: DealItemModel) { }

        override fun onButtonClickedWithTag(model: ButtonModel, tag: String) { }

        override fun onFuelTransactionClicked(model: FuelTransactionsModel) { }

        override fun onImageClicked(model: ImageModel) { }

        override fun onCheckboxChanged(model: InputCheckboxModel) { }

        override fun onLinkClicked(model: LinkModel) { }

        override fun onTimedButtonClicked(model: TimedButtonModel) { }

        override fun onButtonClickedWithEvent(model: ButtonModel, event: String) { }

        override fun onButtonClickedWithValue(model: ButtonModel, value: String) { }

        override fun onButtonClickedWithScreen(model: ButtonModel, screenName: String, screenSection: String) { }

        override fun onGenericCarouselClicked(model: GenericCarouselShelfModel) { }

        override fun onSettingsMenuItemClicked(model: SettingsMenuItemModel) { }

        override fun onSettingsRowClicked(model: SettingsRowModel) { }

        override fun onTextLinkClicked(model: TextLinkModel) { }

        override fun onTextLinkSubstituteClicked(substitute: TextLinkSubstitute) { }
    }
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The selected and unselected layouts are swapped by rebuilding the custom view from
            // its current label text.
            tab.customView = createSelectedTabView((tab.customView as TextView).text.toString())
            // This relies on tabButtons matching tab positions. A position past the end of the
            // list throws.
            val button = tabButtons[tab.position]
            // A button without a shelf id keeps the current tab content and subtype, but its
            // analytics action below still runs.
            button.actions?.displayShelfActionModel?.shelfId?.let { shelfId ->
                currentShelfId = shelfId
                benefitsViewModel.pageSubtype = selectedPageSubtype()
                showShelfForButton(button)
            }
            button.actions?.trackAnalyticsEventAction?.let { analytics ->
                actionsHandler.trackEvent(analytics, requireContext())
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Unselecting only changes the view's appearance. The content lists change in
            // onTabSelected for the newly chosen tab.
            tab.customView = createUnselectedTabView((tab.customView as TextView).text.toString())
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}

    }

    companion object {
        /**
         * Argument key read and then removed by resolvePageSubtype.
         */
        const val PAGE_SUBTYPE = "pageSubtype"

        fun bindPageContent(fragment: BenefitsFragment, pageable: BenefitsPageContent, inflater: LayoutInflater, subtype: Main.PAGE_ENTITY_SUBTYPE?) {
            // Exactly one of three layouts is chosen. Screen content alone goes through its own
            // header shelves and shelves. Location disabled content alone shows the location view.
            // When both are null, the page-level headers and shelves are used. When both are
            // non-null, nothing is added.
            if (pageable.screenContent != null && pageable.locationDisabledContent == null) {
                pageable.screenContent?.let { page ->
                    page.headerShelves?.let { headerShelves ->
                        fragment.addHeaderShelves(headerShelves)
                    }
                    page.shelves?.let { shelfItems ->
                        shelfItems.forEach { shelfItem ->
                            subtype?.let {
                                fragment.addShelfItem(
                                    shelfItem = shelfItem,
                                    inflater = inflater,
                                    sectionHeader = pageable.sectionHeader
                                )
                            }
                        }
                    }
                }
            } else if (pageable.screenContent == null && pageable.locationDisabledContent != null) {
                pageable.locationDisabledContent?.let { componentGroup ->
                    fragment.binding.contentContainer.addView(
                        LocationDisabledView(fragment.requireContext()).apply {
                            componentGroup.shelfItems?.let {
                                // Both the header shelves and the button here use the fragment's
                                // shared listener, so their clicks go straight to actionsHandler.
                                binding.headerShelfView.setShelves(it, fragment.shelfActionListener)
                            }
                            componentGroup.title?.let {
                                LabelBinder.bindLabel(binding.titleText, it)
                            }
                            componentGroup.image?.let {
                                ImageBinder.bindImage(binding.imageView, it, false)
                            }
                            componentGroup.button?.let { button ->
                                ButtonBinder.bindButton(binding.actionButton, button)
                                binding.actionButton.setOnClickListener {
                                    fragment.shelfActionListener.onButtonClicked(button)
                                }
                            }
                            // The location view's children are replaced by its binding root only
                            // after every optional part has been filled in.
                            removeAllViews()
                            addView(binding.root)
                        }
                    )
                }
            } else if (pageable.screenContent == null && pageable.locationDisabledContent == null) {
                // This branch reads headers, shelves and section header from the page content
                // itself rather than from screenContent.
                pageable.headerShelves?.let {
                    fragment.addHeaderShelves(it)
                }
                pageable.shelves?.let { shelfItems ->
                    shelfItems.forEach { shelfItem ->
                        subtype?.let {
                            fragment.addShelfItem(
                                shelfItem,
                                inflater,
                                pageable.sectionHeader
                            )
                        }
                    }
                }
            }
        }
    }
}
