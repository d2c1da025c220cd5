// Stand-in for the data binding runtime (not served). The layouts here mark their root with the
// name of the binding class that the data binding compiler would have made for them.
package androidx.databinding

import android.view.View

/** A layout's binding. */
abstract class ViewDataBinding {
    /** Shows [value] as the layout's variable. */
    open fun setVariable(variableId: Int, value: Any?): Boolean = false
}

object DataBindingUtil {
    /** The binding made for [root]'s layout, or null when the layout is not a data binding layout. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(root: View): T? = (root.tag as? String)?.let {
        Class.forName(it).getConstructor(View::class.java).newInstance(root) as T
    }
}
