package com.bp.bpme.global.bpmedatalayer.models.presentationModel

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.TabBarShelf

/**
 * Groups six shelf objects into one immutable page value, so equality and copy cover every shelf.
 */
data class DiscoverLogoutPage(
    val call_to_action_Shelf: CallToActionShelf,
    val carousel_shelf: CarouselShelf,
    val header_shelf: HeaderShelf,
    val nearest_location_shelf: NearestLocationShelf,
    val rewards_carousel_shelf: RewardsCarouselShelf,
    val tab_bar_shelf: TabBarShelf
)
