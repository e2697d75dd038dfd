package cn.cymenia.app.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * item间距
 * @param space item间距
 * @param drawBottom 给出间距的两个item，添加哪一个底部间距，默认上面item添加下边距
 */
class ItemVerticalSpaceDecoration(private val space: Int, private val drawBottom: Boolean = true) : RecyclerView.ItemDecoration() {
    /**
     * Bottom mode skips the last adapter position; top mode skips the first. Nothing is added when there is only one item or
     * no adapter.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount
        val position = parent.getChildAdapterPosition(view)
        if (itemCount != null && itemCount > 1 && position != (if (drawBottom) itemCount - 1 else 0)) {
            // true puts the gap under the upper item; false puts it above the item instead.
            if (drawBottom) {
                outRect.bottom = space
            } else {
                outRect.top = space
            }
        }
    }
}
