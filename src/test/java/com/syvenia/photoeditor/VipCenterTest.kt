/*
 * Robolectric tests of VipCenterActivity: the plan list and its single selection, the open and
 * back buttons, and VipDialogFragment's one-time display and its button.
 */
package com.syvenia.photoeditor

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VipDialogFragment
import com.syvenia.photoeditor.ui.VipCenterActivity
import com.tag.zpbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipCenterTest {
    /**
     * The activity is built lazily, so each test creates it on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(VipCenterActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Row i is the RecyclerView's i-th child, which matches the adapter position only while all
     * three rows are laid out.
     */
    private fun row(i: Int) = activity.findViewById<RecyclerView>(R.id.grid_cashing).getChildAt(i)
    private fun rowTexts(i: Int) =
        listOf(R.id.tv_name, R.id.tv_price, R.id.tv_per_day).map { row(i).findViewById<TextView>(it).text.toString() }
    private fun selected() = (0..2).map { row(it).findViewById<View>(R.id.img_bg).isSelected }
    private fun money() = activity.findViewById<TextView>(R.id.tv_money).text.toString()

    @Test
    fun tapOnAPlanSelectsItAlone() {
        // Lets the list lay out and bind its rows before they are read.
        idle()
        assertEquals(listOf("年度会员", "￥58", "0.2元/天"), rowTexts(0))
        assertEquals(listOf("季度会员", "￥38", "0.76元/天"), rowTexts(1))
        assertEquals(listOf("月度会员", "￥18", "1.27元/天"), rowTexts(2))
        // The yearly plan starts selected, and the price text shows its value.
        assertEquals(listOf(true, false, false), selected())
        assertEquals("￥58", money())

        repeat(2) { // the second tap is on the selected row and changes nothing
            // Taps go to img_bg, the same view whose selected state marks the chosen plan.
            row(1).findViewById<View>(R.id.img_bg).performClick()
            idle()
            assertEquals(listOf(false, true, false), selected())
            assertEquals("￥38", money())
        }
    }

    @Test
    fun openShowsToastAndBackFinishes() {
        activity.findViewById<View>(R.id.cl_open).performClick()
        // Opening is not available, so the button shows a toast.
        assertEquals("功能暂未开放！", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.img_bk).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vipDialogShowsOnceAndOpensVipCenter() {
        val fragmentManager = activity.supportFragmentManager
        val dialog = VipDialogFragment()
        // Calling showOnce twice must still leave a single fragment in the manager.
        repeat(2) {
            dialog.showOnce(fragmentManager)
            idle()
        }
        assertEquals(listOf(dialog), fragmentManager.fragments)
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(Gravity.CENTER, dialog.dialog!!.window!!.attributes.gravity)

        // The button starts VipCenterActivity and dismisses the dialog, which removes its
        // fragment.
        dialog.binding.vipButton.performClick()
        idle()
        assertEquals(VipCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(emptyList<Any>(), fragmentManager.fragments)
    }
}
