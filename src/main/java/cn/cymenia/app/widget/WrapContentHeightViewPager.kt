/*
 * After the normal pass sets the width, the height is recomputed from the children alone, and it
 * becomes 0 when there are none.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/*
 * 重写 ViewPager 的 onMeasure()方法，以所有子View中最大的高度作为 ViewPager 的高度
 */
class WrapContentHeightViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 适配ViewPager所有子view的高度为最大的那个
        var newHeight = 0
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Each child is re-measured with the pager's width spec and an UNSPECIFIED height so
            // it reports its natural height. Children of 120 and 300 px give a pager 300 px tall.
            childAt.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val measuredHeight = childAt.measuredHeight
            if (measuredHeight > newHeight) {
                newHeight = measuredHeight
            }
        }
        setMeasuredDimension(measuredWidth, newHeight)
    }
}
