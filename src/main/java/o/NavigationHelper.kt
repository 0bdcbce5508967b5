/*
 * Finds the NavController of the nearest navigation host above a view; it throws
 * IllegalStateException when there is none.
 */
package o

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

object NavigationHelper {
    fun getNavController(view: View): NavController = Navigation.findNavController(view)
}
