// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (1.x is not served): a text line that the
// refresh layout shows while it loads more.
package com.scwang.smartrefresh.layout.footer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class ClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    /** How long the footer stays after loading ends, in ms. */
    var finishDuration = 500
        private set

    init {
        gravity = Gravity.CENTER
        text = "…"
    }

    fun setFinishDuration(delay: Int): ClassicsFooter = apply { finishDuration = delay }
}
