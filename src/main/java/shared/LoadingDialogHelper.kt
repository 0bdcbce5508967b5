/*
 * Builds a dialog holding a spinner but does not show it. requireContext throws if the fragment is
 * not attached.
 */
package shared

import android.app.Dialog
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

object LoadingDialogHelper {
    fun create(fragment: Fragment, cancelable: Boolean): Dialog =
        Dialog(fragment.requireContext()).apply {
            setContentView(ProgressBar(context))
            setCancelable(cancelable)
        }
}
