package cn.rensatix.app

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar

/** Window helpers for pages with input: a status bar over the page's own background, and content kept above the soft keyboard. */
object ActivityHelper {
    fun setStatusBarForBackground(activity: Activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }

    /** Under an immersive status bar adjustResize does nothing, so the content's height follows the visible area instead. */
    fun bind(activity: Activity) {
        val child: View = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) ?: return
        var lastHeight = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect().also { child.getWindowVisibleDisplayFrame(it) }.bottom
            if (visible != lastHeight) {
                lastHeight = visible
                child.layoutParams.height = visible
                child.requestLayout()
            }
        }
    }
}
