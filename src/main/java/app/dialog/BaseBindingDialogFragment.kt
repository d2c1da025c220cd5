/*
 * Base dialog fragment that inflates a data binding layout into a dialog whose window is
 * configured by overridable hooks. The lifecycle sets the order: onCreate calls initFragment,
 * onCreateDialog builds a plain Dialog and sets its animation, transparent background, gravity,
 * size and dim, onCreateView inflates layoutId() and assigns binding, and onViewCreated passes the
 * view to initView. The fragment is also a main-thread coroutine scope whose job is cancelled in
 * onDestroy, and showOnce shows it only when the fragment manager does not already hold it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 *  基础dialogFragment，配合dataBinding使用
 */


@Suppress("UNCHECKED_CAST")
abstract class BaseBindingDialogFragment<T : ViewDataBinding> : DialogFragment(), CoroutineScope {

    override fun onStart() {
        super.onStart()
    }

    /** 数据绑定. */
    lateinit var binding: T

    /** 协程任务. */
    private val scope = Job()

    /**
     * Applied as the window's dimAmount in onCreateDialog, on the 0 to 1 scale, so 0.3 lightly
     * dims what lies behind the dialog.
     */
    private var dimAmount: Float = 0.3f

    /** 初始化fragment，如传递参数. */
    open fun initFragment() {

    }

    /** 初始化视图. */
    abstract fun initView(view: View)

    /** 弹窗布局id. */
    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * Zero means no explicit height, so onCreateDialog falls back to WRAP_CONTENT.
     */
    open fun getDialogHeight(): Int = 0

    /**
     * Zero means no explicit width, so onCreateDialog falls back to MATCH_PARENT.
     */
    open fun getDialogWidth(): Int = 0

    abstract fun getGravity(): Int

    open fun getAnimationStyle(): Int = android.R.style.Animation_Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化参数
        initFragment()
    }

    /** ### 创建并设置弹窗. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())

        // 对dialog自定义
        dialog.window!!.run {

            // 对window进行设置
            setWindowAnimations(getAnimationStyle())
            setBackgroundDrawableResource(android.R.color.transparent)

            // Clearing the decor view's padding lets a MATCH_PARENT width reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)

            val layoutParams = attributes
            layoutParams.gravity = getGravity()
            // With the default 0 the width becomes MATCH_PARENT, while an override returning 600
            // gives a width of 600 pixels.
            layoutParams.width = if (getDialogWidth() != 0) getDialogWidth() else WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = if (getDialogHeight() != 0) getDialogHeight() else WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = dimAmount

            // Reassigning attributes pushes the edited params back to the window.
            attributes = layoutParams

        }

        return dialog
    }


    /**
     * Coroutines launched from this fragment run on the main thread and all stop when onDestroy
     * cancels scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(layoutId(), container, false)

        // binding is assigned here, before onViewCreated calls initView, so subclasses can use it
        // in initView but not in initFragment.
        binding = DataBindingUtil.bind(view)!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)

    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * 当该fragment已在FragmentManager中时，就不显示该对话框
     */
    open fun showOnce(fragmentManager: FragmentManager) {
        // Pending transactions run first, so a show committed just before is already visible in
        // isAdded and the fragments list, and two quick calls show the dialog only once.
        fragmentManager.executePendingTransactions()
        if (!isAdded) {
            // 检查fm栈中是否有该dialog
            var exist: Fragment? = null
            for (fm in fragmentManager.fragments) {
                if (this == fm) exist =
                    fm
            }
            // The dialog is added under its simple class name as the tag.
            if (exist == null) {
                // 防止多次弹出
                show(fragmentManager, this::class.java.simpleName)
            }
        }
    }

}
