/*
 * Adds horizontal gaps only to grid items whose span size from the supplied lookup is 1; items of
 * any other span get no offset.
 */
package cn.cymenia.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MultiItemDecoration(
    private val space: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        if (spanSizeLookup.getSpanSize(position) != 1)
            return
        outRect.left = space
        // Even positions get space on both sides, odd ones only on the left: position 4 gets both,
        // position 5 only the left gap.
        if (position % 2 == 0)
            outRect.right = space
    }
}
