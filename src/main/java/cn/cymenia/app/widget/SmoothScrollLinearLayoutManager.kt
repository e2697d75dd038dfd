/*
 * A LinearLayoutManager whose smoothScrollToPosition starts a LinearSmoothScroller aimed at the
 * requested position, with a per-pixel scroll time that depends on screen density.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 慢速 RecyclerView
 */
class SmoothScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        super.smoothScrollToPosition(recyclerView, state, position)
        val smoothScroller =
            object : LinearSmoothScroller(recyclerView!!.context) {
                // The time per pixel is 1000 / densityDpi: at 480 dpi each pixel takes about 2.08
                // ms, so 960 px takes about 2 s. Higher densities give less time per pixel.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // 返回滑过1px时经历的时间(ms)
                    return 1000F / displayMetrics.densityDpi
                }
            }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
