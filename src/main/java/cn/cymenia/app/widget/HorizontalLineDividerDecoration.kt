/*
 * Draws a thin horizontal bar under the attached children of a RecyclerView in onDraw, with the
 * paint color read from a color resource. Every secondary constructor delegates to the Context one
 * so the paint is set up first, then overrides the left inset, bar height, header flag or
 * last-item flag. Each bar runs from the parent's left padding plus leftSpace to its width minus
 * right padding, starting at the child's bottom edge. No item offsets are set, so no space is
 * reserved for the bar.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter

class HorizontalLineDividerDecoration : RecyclerView.ItemDecoration {
    private val paint = Paint()
    /**
     * Default bar height is 0.6 dp converted to pixels; only the four-argument constructor
     * replaces it.
     */
    private var dividerHeight: Int = SizeConverter.dpToPx(0.6f)
    private var leftSpace: Int = 0
    /**
     * When false, onDraw leaves out the last attached child, which is not necessarily the
     * adapter's last item.
     */
    private var showDividerUnderLastItem = false
    /**
     * When true, the child at index 0 gets no bar.
     */
    private var header = false

    constructor(context: Context) {
        paint.color = ContextCompat.getColor(context, R.color.color_dividing_line)
    }

    constructor(context: Context, showDividerUnderLastItem: Boolean) : this(context) {
        this.showDividerUnderLastItem = showDividerUnderLastItem
    }

    constructor(
        context: Context,
        leftSpace: Int,
        header: Boolean = false
    ) : this(context) {
        this.leftSpace = leftSpace
        this.header = header
    }

    constructor(
        context: Context,
        leftSpace: Int,
        dividerHeight: Int,
        header: Boolean = false
    ) : this(context) {
        this.leftSpace = leftSpace
        this.header = header
        this.dividerHeight = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var childCount = parent.childCount

        val left = parent.paddingLeft + leftSpace
        val right = parent.width - parent.paddingRight
        if (!showDividerUnderLastItem) {
            // Example: with 5 attached children and the flag false, bars are drawn under children
            // 0 to 3.
            childCount--
        }
        for (i in 0 until childCount) {
            val viewChild = parent.getChildAt(i)
            if (i == childCount - 1) {
                parent.getChildAt(childCount)
            }
            if (i != 0 || !header) {
                c.drawRect(left.toFloat(), viewChild.bottom.toFloat(), right.toFloat(), (viewChild.bottom + dividerHeight).toFloat(), paint)
            }
        }
    }
}
