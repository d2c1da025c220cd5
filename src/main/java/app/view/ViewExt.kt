/*
 * Extension that sets a ThrottleClickListener on a view, replacing any earlier click listener.
 */
package app.view

import android.view.View
import java.util.concurrent.TimeUnit

/** ### view扩展函数 */

/** 设置防抖点击监听 */
fun View.setOnThrottleClickListener(
    interval: Long = 500, // 防抖间隔，默认500毫秒
    unit: TimeUnit = TimeUnit.MILLISECONDS, // 防抖间隔单位，默认为毫秒
    block: (View) -> Unit // 点击事件回调
) {
    // Each call creates a new listener, so its last click time starts over.
    setOnClickListener(ThrottleClickListener(interval, unit, block))
}
