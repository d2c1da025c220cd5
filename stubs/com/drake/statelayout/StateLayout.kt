// Stand-in for com.drake.statelayout (not served): a FrameLayout with the status it shows.
package com.drake.statelayout

import android.content.Context
import android.widget.FrameLayout

enum class Status { LOADING, CONTENT }

class StateLayout(context: Context) : FrameLayout(context) {
    var status = Status.CONTENT
}
