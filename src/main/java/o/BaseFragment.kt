package o

import androidx.fragment.app.Fragment

/**
 * Base of the app's screens.
 */
open class BaseFragment : Fragment()
