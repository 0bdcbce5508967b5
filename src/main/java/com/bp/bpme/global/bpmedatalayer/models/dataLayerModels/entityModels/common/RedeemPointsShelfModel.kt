/*
 * Shelf wrapping one ShelfContentModel; BenefitsViewModel's Gson decodes page items whose type is
 * 3 into this class.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class RedeemPointsShelfModel(
    val content: ShelfContentModel
) : ShelfItemClass() {
    override val type: Int = 3
}
