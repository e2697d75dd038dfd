/*
 * Adds a right-hand gap of space after each item except the adapter's last, so a horizontal list
 * gets gaps only between items.
 */
package cn.cymenia.app.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 水平列表，item间距
 * @param space item之间间距
 */
class ItemHorizontalSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount
        val position = parent.getChildAdapterPosition(view)
        // A missing adapter or a single item adds nothing. With 4 items, positions 0 to 2 get the
        // gap and position 3 does not.
        if (itemCount != null && itemCount > 1 && position != itemCount - 1) {
            outRect.right = space
        }
    }
}
