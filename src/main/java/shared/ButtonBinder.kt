/*
 * Sets a button's text from its label; a null label or null text leaves the button empty.
 */
package shared

import android.widget.Button
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ButtonModel

object ButtonBinder {
    fun bindButton(button: Button, model: ButtonModel) {
        button.text = model.label?.text
    }
}
