/*
 * Replaces a controller's headers with the given list, in order, then redraws every row.
 */
package shared

object SectionHeaderUtils {
    fun submitHeaders(controller: SectionHeaderController, headers: List<String>) {
        controller.adapter.items.clear()
        controller.adapter.items.addAll(headers)
        controller.adapter.notifyDataSetChanged()
    }
}
