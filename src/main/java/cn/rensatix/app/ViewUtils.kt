package cn.rensatix.app

import android.content.res.Resources
import android.os.SystemClock
import android.view.View

/** View helpers shared by the screens. */
object ViewUtils {
    /** Clicks on one view closer together than this are dropped. */
    private const val SAFE_CLICK_INTERVAL = 500L
    private const val TAG_LAST_CLICK = 0x7e000001

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** True unless the same view was clicked less than SAFE_CLICK_INTERVAL ago. */
    @JvmStatic
    fun isSafeClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = view.getTag(TAG_LAST_CLICK) as? Long
        if (last != null && now - last < SAFE_CLICK_INTERVAL) return false
        view.setTag(TAG_LAST_CLICK, now)
        return true
    }
}
