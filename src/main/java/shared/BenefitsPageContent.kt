/*
 * Gson target for one benefits page fetched by BenefitsViewModel; any field absent from the data
 * stays null. Every ShelfItemClass in these lists, at any depth, is decoded to a concrete model by
 * its type field.
 */
package shared

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ButtonModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ImageModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LabelModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ShelfItemClass

/**
 * One benefits page: screen content, location-disabled content, or top-level shelves.
 */
data class BenefitsPageContent(
    val screenContent: ScreenContent? = null,
    val locationDisabledContent: LocationDisabledContent? = null,
    val headerShelves: List<ShelfItemClass>? = null,
    val shelves: List<ShelfItemClass>? = null,
    val sectionHeader: String? = null
) {
    data class ScreenContent(
        val headerShelves: List<ShelfItemClass>? = null,
        val shelves: List<ShelfItemClass>? = null
    )

    data class LocationDisabledContent(
        val title: LabelModel? = null,
        val image: ImageModel? = null,
        val button: ButtonModel? = null,
        val shelfItems: List<ShelfItemClass>? = null
    )
}
