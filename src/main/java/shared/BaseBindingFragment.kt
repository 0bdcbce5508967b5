package shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * Inflates the layout it is given and binds it with the binding class T's static bind(View). The
 * binding is made when it is first needed, so a subclass may use it before calling
 * super.onCreateView.
 */
abstract class BaseBindingFragment<T : Any>(private val layoutId: Int) : Fragment() {
    private var root: View? = null
    private var _binding: T? = null

    /**
     * Inflated with no parent, so the layout root's own layout params are dropped.
     */
    val binding: T
        get() = _binding ?: layoutInflater.inflate(layoutId, null, false).let { view ->
            root = view
            bind(view).also { _binding = it }
        }

    @Suppress("UNCHECKED_CAST")
    private fun bind(view: View): T {
        // Reads T from the direct superclass, so a subclass must extend BaseBindingFragment with a
        // concrete class; a deeper subclass fails this cast.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as T
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.let { root }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next onCreateView inflates a new view instead of reusing the destroyed
        // one.
        _binding = null
        root = null
    }
}
