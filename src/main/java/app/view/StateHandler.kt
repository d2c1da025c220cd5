/*
 * Default show and hide hooks for StateLayout state views, with DEFAULT as a companion instance
 * that keeps both defaults.
 */
package app.view

import android.view.View
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status

/** ### 多状态转换处理器
 *
 *  方便进行自定义状态转换处理
 */
interface StateHandler {

    /** 显示对应状态
     *
     *  一般来说是调用[StateLayout.addView]来进行显示
     */
    fun showState(container: StateLayout, state: View, status: Status, data: Any?) {
        // The parent check keeps an already attached view from being added again, which addView
        // would reject.
        if (state.parent == null)
            container.addView(state)
    }

    /** 隐藏对应状态
     *
     *  一般来说是调用[StateLayout.removeView]来进行隐藏
     */
    fun hideState(container: StateLayout, state: View, status: Status, data: Any?) {
        // The view stays attached while the layout's current status still equals status.
        if (container.status != status)
            container.removeView(state)
    }

    /** 默认状态转换处理器. */
    companion object DEFAULT : StateHandler

}
