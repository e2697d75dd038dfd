/*
 * Base click listener that drops repeat clicks on a view and keeps the last handled click time in
 * that view's R.id.click_tag tag.
 */
package cn.rensatix.app

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private fun shouldHandleClick(view: View): Boolean {
        // A view with no tag counts as last clicked at 0, so its first click passes.
        val lastClickTime = view.getTag(R.id.click_tag) as Long? ?: 0L
        val currentTime = System.currentTimeMillis()

        // clicks within 600 ms of the last handled one are ignored
        return if (currentTime - lastClickTime > 600) {
            // Only handled clicks update the tag, so dropped taps do not extend the window. For
            // example, a click handled at 1000 makes a tap at 1500 dropped, and a tap at 1700
            // passes because 700 > 600.
            view.setTag(R.id.click_tag, currentTime)
            true
        } else {
            false
        }
    }

    override fun onClick(v: View) {
        if (shouldHandleClick(v)) {
            onDebouncedClick(v)
        }
    }
    /**
     * 添加防抖逻辑的点击处理方法
     */
    abstract fun onDebouncedClick(v: View)

}
