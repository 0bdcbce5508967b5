/*
 * Shelf wrapping one ShelfContentModel; BenefitsViewModel's Gson decodes page items whose type is
 * 2 into this class.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class BenefitsShelfModel(
    val content: ShelfContentModel
) : ShelfItemClass() {
    override val type: Int = 2
}
