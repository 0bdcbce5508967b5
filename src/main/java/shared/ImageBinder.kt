/*
 * Resolves the model's name to a drawable id at run time, looking only in the app's own package.
 */
package shared

import android.widget.ImageView
import com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common.ImageModel

/**
 * Shows the app's drawable that the image model names.
 */
object ImageBinder {
    fun bindImage(imageView: ImageView, image: ImageModel, adjustViewBounds: Boolean) {
        val context = imageView.context
        imageView.adjustViewBounds = adjustViewBounds
        // getIdentifier returns 0 when no drawable has that name.
        imageView.setImageResource(context.resources.getIdentifier(image.name, "drawable", context.packageName))
    }
}
