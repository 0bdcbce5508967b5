/*
 * Keeps a RecyclerView adapter with one bold text row per header string in items.
 * SectionHeaderUtils fills items and notifies the adapter. Changing items without a notify call
 * leaves the shown rows stale.
 */
package shared

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the adapter of the Offers section headers.
 */
class SectionHeaderController(val listener: ShelfActionListener) {
    val adapter = HeaderAdapter()

    class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.HeaderHolder>() {
        val items: MutableList<String> = mutableListOf()

        class HeaderHolder(val view: TextView) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HeaderHolder(TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) })

        override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
            holder.view.text = items[position]
        }
    }
}
