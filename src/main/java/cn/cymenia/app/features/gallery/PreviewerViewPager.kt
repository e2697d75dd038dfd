package cn.cymenia.app.features.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The gallery's pager: it takes a swipe from its page only while the page's image stands at its border.
 */
class PreviewerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var reachBorder = true

    fun setReachBorder(reachBorder: Boolean) {
        this.reachBorder = reachBorder
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = reachBorder && super.onInterceptTouchEvent(ev)
}
