/*
 * Callback contract for taps and changes on shelf content, with one method per model kind or
 * button variant. None of the methods has a default body, so an implementer must provide all of
 * them. HeaderShelfView calls onButtonClicked with the tapped button's model.
 */
package shared

import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionableRowModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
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
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.SettingsMenuItemModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.SettingsRowModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TextLinkModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TextLinkSubstitute
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.TimedButtonModel

interface ShelfActionListener {
    /**
     * Receives a whole ActionsModel, the same type that ActionsHandler.handleActions carries out.
     */
    fun onActionsClicked(actions: ActionsModel)
    fun onButtonClicked(model: ButtonModel)
    fun onRosButtonClicked(model: ROSButtonModel)
    fun onActionableRowClicked(model: ActionableRowModel)
    fun onCallToActionClicked(model: CallToActionModel)
    /**
     * CardTileModel is the item type that ShelfContentAdapter shows. That adapter reports taps
     * through its own onActionsClicked lambda rather than through this interface.
     */
    fun onCardTileClicked(model: CardTileModel)
    fun onCarouselItemClicked(carouselItem: CarouselNewItem)
    fun onDealItemClicked(model: DealItemModel)
    fun onButtonClickedWithTag(model: ButtonModel, tag: String)
    fun onFuelTransactionClicked(model: FuelTransactionsModel)
    fun onImageClicked(model: ImageModel)
    fun onCheckboxChanged(model: InputCheckboxModel)
    fun onLinkClicked(model: LinkModel)
    fun onTimedButtonClicked(model: TimedButtonModel)
    fun onButtonClickedWithEvent(model: ButtonModel, event: String)
    fun onButtonClickedWithValue(model: ButtonModel, value: String)
    fun onButtonClickedWithScreen(model: ButtonModel, screenName: String, screenSection: String)
    fun onGenericCarouselClicked(model: GenericCarouselShelfModel)
    fun onSettingsMenuItemClicked(model: SettingsMenuItemModel)
    fun onSettingsRowClicked(model: SettingsRowModel)
    fun onTextLinkClicked(model: TextLinkModel)
    fun onTextLinkSubstituteClicked(substitute: TextLinkSubstitute)
}
