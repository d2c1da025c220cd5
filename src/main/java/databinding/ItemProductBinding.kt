/*
 * Binding for one product row that copies a ProductBean's texts and selected flag into the row's
 * views.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.syvenia.photoeditor.bean.ProductBean
import com.tag.zpbox.R

/** item_product 的数据绑定（数据绑定编译器所生成的类）：显示一个[ProductBean]. */
class ItemProductBinding(root: View) : ViewDataBinding() {
    private val imgBg: View = root.findViewById(R.id.img_bg)
    private val tvName: TextView = root.findViewById(R.id.tv_name)
    private val tvPrice: TextView = root.findViewById(R.id.tv_price)
    private val tvPerDay: TextView = root.findViewById(R.id.tv_per_day)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The variable id is ignored, and any value that is not a ProductBean returns false and
        // leaves the views unchanged.
        val m = value as? ProductBean ?: return false
        tvName.text = m.name
        // The price gets a yuan prefix, so a value of "58" shows "￥58".
        tvPrice.text = "￥${m.value}"
        tvPerDay.text = m.perDay
        imgBg.isSelected = m.isSlect
        return true
    }
}
