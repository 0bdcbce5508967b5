/*
 * Immutable wrapper around a list of CarouselItemX entries; generated equality compares the lists
 * element by element.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

import kotlin.collections.List

data class RewardsCarouselShelf(
    val carousel_items: List<CarouselItemX>
)
