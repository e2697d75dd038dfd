package cn.rensatix.app

import android.content.res.Resources

/**
 * Facts about the device that the web page's layout needs.
 */
object DeviceUtils {
    /** A navigation bar height reported under 50 is in dp, not px, on a screen denser than mdpi. */
    fun needsNavBarPadding(): Boolean = Resources.getSystem().displayMetrics.density > 1f
}
