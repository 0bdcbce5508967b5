/*
 * Renders button-group shelves as a vertical stack of plain buttons. Each call to setShelves
 * rebuilds the children from scratch. Each button's click passes its own ButtonModel to the
 * ShelfActionListener given in that call.
 */
package com.bp.bpme.global.bpmeui.uiModels

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ShelfItemClass
import shared.ButtonBinder
import shared.ShelfActionListener

/**
 * Shows header shelves; a button hands its model to the listener.
 */
class HeaderShelfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setShelves(shelves: List<ShelfItemClass>, listener: ShelfActionListener) {
        removeAllViews()
        // Only ButtonGroupShelf items produce views. For example, the shelves [group of 2 buttons,
        // BenefitsShelfModel, group of 1 button] give 3 buttons, in list order.
        shelves.filterIsInstance<ShelfItemClass.ButtonGroupShelf>().forEach { shelf ->
            shelf.btnGroupModel.buttonList?.forEach { model ->
                addView(Button(context).apply {
                    ButtonBinder.bindButton(this, model)
                    setOnClickListener { listener.onButtonClicked(model) }
                })
            }
        }
    }
}
