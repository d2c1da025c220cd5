// Stand-in for BRV's RecyclerView.setup (com.drake.brv, not served).
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** Sets a [BindingAdapter] configured by [block] on this RecyclerView and returns it. */
fun RecyclerView.setup(block: BindingAdapter.() -> Unit): BindingAdapter =
    BindingAdapter().apply(block).also { adapter = it }
