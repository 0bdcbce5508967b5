/*
 * Renders a flat list of shelf items as padded TextViews. submitItems stores a copy of the list
 * and redraws everything. Only CardTileModel items get text and a working tap; other items show
 * blank and ignore taps.
 */
package shared

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ActionsModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.CardTileModel
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ShelfItemClass

/**
 * Shows a tab's items; a tap on an item hands its actions to onActionsClicked.
 */
class ShelfContentAdapter : RecyclerView.Adapter<ShelfContentAdapter.ItemHolder>() {
    var onActionsClicked: ((ActionsModel) -> Unit)? = null
    private var items: List<ShelfItemClass> = emptyList()

    class ItemHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    fun submitItems(items: List<ShelfItemClass>) {
        // toList copies the list, so later changes to the caller's list appear only after another
        // submitItems call.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The padding of 32 is in raw pixels, not density-independent units.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position] as? CardTileModel
        holder.view.text = item?.title?.text
        // Set on every bind because holders are reused. The callback is read at tap time, so it
        // may be assigned after binding.
        holder.view.setOnClickListener { item?.actions?.let { onActionsClicked?.invoke(it) } }
    }
}
