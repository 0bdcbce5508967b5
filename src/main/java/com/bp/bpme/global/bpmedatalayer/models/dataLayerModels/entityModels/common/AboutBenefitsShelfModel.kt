/*
 * Shelf wrapping one ShelfContentModel; BenefitsViewModel's Gson decodes page items whose type is
 * 4 into this class.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

data class AboutBenefitsShelfModel(
    val content: ShelfContentModel
) : ShelfItemClass() {
    override val type: Int = 4
}
