/*
 * Binding for dialog_check that finds its vip_button in the given root view once, at construction.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.tag.zpbox.R

/** dialog_check 的数据绑定（数据绑定编译器所生成的类）. */
class DialogCheckBinding(root: View) : ViewDataBinding() {
    val vipButton: Button = root.findViewById(R.id.vip_button)
}
