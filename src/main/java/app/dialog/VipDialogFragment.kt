/*
 * Centered dialog on the base binding fragment, inflating dialog_check and wiring its VIP button.
 */
package app.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.syvenia.photoeditor.ui.VipCenterActivity
import com.tag.zpbox.R
import databinding.DialogCheckBinding

class VipDialogFragment : BaseBindingDialogFragment<DialogCheckBinding>() {

    override fun layoutId(): Int {
        return R.layout.dialog_check
    }
    override fun getGravity(): Int = Gravity.CENTER
    override fun initView(v: View) {

        // The click opens VipCenterActivity from the fragment's context and then dismisses this
        // dialog.
        binding.vipButton.setOnClickListener {
            val intent = Intent(requireContext(), VipCenterActivity::class.java)
            startActivity(intent)
            dismiss()
        }
    }
}
