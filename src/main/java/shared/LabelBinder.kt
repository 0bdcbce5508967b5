/*
 * Copies a label's text into a TextView; null text shows as empty.
 */
package shared

import android.widget.TextView
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.LabelModel

object LabelBinder {
    fun bindLabel(textView: TextView, label: LabelModel) {
        textView.text = label.text
    }
}
