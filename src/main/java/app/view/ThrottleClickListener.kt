/*
 * Click listener that forwards a click to block only when more than interval, converted to
 * milliseconds, has passed since the last accepted click.
 */
package app.view

import android.view.View
import java.util.concurrent.TimeUnit

/** ### 防抖点击监听器 */
class ThrottleClickListener(
    private val interval: Long, // 防抖间隔
    private val unit: TimeUnit, // 防抖间隔单位
    private var block: (View) -> Unit // 点击事件回调
) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click pass, and with 500 ms, clicks at t and t+300 run block
     * once.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // 计算是否允许执行点击事件
        if (currentTime - lastClickTime > unit.toMillis(interval)) {
            lastClickTime = currentTime
            block(v) // 执行点击事件回调
        }
    }
}
