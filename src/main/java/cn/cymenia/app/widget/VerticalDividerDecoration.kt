/*
 * Gives every item a left gap of leftRight and no top or bottom gap, and adds a right gap of the
 * same size to the last adapter item only.
 */
package cn.cymenia.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerDecoration(private val leftRight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
            outRect.right = leftRight
        }
        outRect.top = 0
        outRect.left = leftRight

        outRect.bottom = 0
    }
}
