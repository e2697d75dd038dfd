/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns mostly horizontal, so a
 * horizontally scrolling child keeps the drag. DOWN records the start point and clears
 * isHorizontalDrag. MOVE compares travel on each axis, and UP or CANCEL clear the flag.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class VpSwipeRefreshLayout(context: Context, attrs: AttributeSet) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * 按下时触摸点的Y轴坐标(用于判断横向还是纵向)
     */
    private var downY: Float = 0f

    /**
     * 按下时触摸点的X轴坐标(用于判断横向还是纵向)
     */
    private var downX: Float = 0f

    /**
     * 是否在横向拖动
     */
    private var isHorizontalDrag: Boolean = false

    /**
     * 按下时最小移动距离
     * dx大于该值才判断为横向拖动
     */
    private val mTouchSlop: Int

    init {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                isHorizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (isHorizontalDrag) {
                    // 在横向拖动没有结束前都返回false
                    return false
                }
                val moveY = ev.y
                val moveX = ev.x
                val dx = abs(moveX - downX)
                val dy = abs(moveY - downY)
                // With a slop of 24 px, moving 30 px across and 10 px down counts as horizontal.
                // Moving 20 px across stays under the slop and falls through to the parent check.
                when {
                    dx > mTouchSlop// 按下时最小移动距离
                            && dx > dy -> {
                        isHorizontalDrag = true
                        return false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                isHorizontalDrag = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isHorizontalDrag = false
            }
        }
        // Every event not judged horizontal, DOWN included, goes to SwipeRefreshLayout's own
        // interception, so vertical pulls still work.
        return super.onInterceptTouchEvent(ev)
    }
}
