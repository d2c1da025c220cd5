/*
 * Shows a membership purchase screen with a fixed list of three products in a RecyclerView set up
 * through BRV, and a price label that follows the tapped product. onCreate inflates the layout,
 * makes the status bar transparent with content drawn under it, then builds the list.
 * selectedPosition is state shared between the click handler and the models: it starts at 0, which
 * is the only product created with the selection flag set, and the label starts at that product's
 * price. The open button only shows a toast, and the back image finishes the activity.
 */
package com.syvenia.photoeditor.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvenia.photoeditor.bean.ProductBean
import com.drake.brv.utils.setup
import com.tag.zpbox.R
import util.showToast

class VipCenterActivity : AppCompatActivity() {

    /**
     * Index of the highlighted product; it must agree with the model whose isSlect is true,
     * because the click handler clears the flag only at this index.
     */
    var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)

        applyStatusBarInsets()
        initProductList()
    }

    fun applyStatusBarInsets() {
        // Setting the status bar colour and the insets listener needs API 21, so older devices
        // keep the default layout.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(v, insets) }
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    // Drops the top inset so the content is drawn behind the transparent status bar.
    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val defaultInsets = v.onApplyWindowInsets(insets)
        return defaultInsets.replaceSystemWindowInsets(
            defaultInsets.systemWindowInsetLeft, 0,
            defaultInsets.systemWindowInsetRight, defaultInsets.systemWindowInsetBottom
        )
    }

    fun initProductList() {
        val productList = ArrayList<ProductBean>()
        productList.add(ProductBean("年度会员", "58", "0.2元/天", true))
        productList.add(ProductBean("季度会员", "38", "0.76元/天", false))
        productList.add(ProductBean("月度会员", "18", "1.27元/天", false))

        val gridCashing = findViewById<RecyclerView>(R.id.grid_cashing)
        val tvOpenNeed = findViewById<TextView>(R.id.tv_money)

        val clOpen = findViewById<View>(R.id.cl_open)
        clOpen.setOnClickListener {
            showComingSoonToast(it)
        }
        val imgBk = findViewById<ImageView>(R.id.img_bk)
        imgBk.setOnClickListener {
            onBackClicked(it)
        }

        tvOpenNeed.text = "￥58"
        gridCashing.setup {
            addType<ProductBean>(R.layout.item_product)
            onClick(R.id.img_bg) {
                // Tapping the already selected item does nothing; for example, tapping position 1
                // while 0 is selected clears 0, sets 1, redraws every row and shows ￥38.
                if (modelPosition == selectedPosition) return@onClick
                getModel<ProductBean>(selectedPosition).isSlect = false
                selectedPosition = modelPosition
                getModel<ProductBean>(modelPosition).isSlect = true
                notifyDataSetChanged()
                tvOpenNeed.text = "￥${getModel<ProductBean>(modelPosition).value}"
            }
        }.models = productList
    }

    private fun showComingSoonToast(view: View) {
        showToast("功能暂未开放！")
    }


    private fun onBackClicked(view: View) {
        finish()
    }
}
