/*
 * Extension that shows msg as a short toast from any Context.
 */
package util

import android.content.Context
import android.widget.Toast

/** 显示短时Toast. */
fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
