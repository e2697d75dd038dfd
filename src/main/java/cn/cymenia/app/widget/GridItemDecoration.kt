/*
 * Spaces the items of a GridLayoutManager list according to each item's span position.
 */
package cn.cymenia.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

//网格布局商品列表item之间的间距
class GridItemDecoration(private val space:Int):RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val index = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        // With two spans and a space of 10, the outer edges get 10 and the inner gap gets 5+5=10;
        // every item gets 10 below.
        if (index == 0) {
            outRect.left = space
            outRect.right = space / 2
        }else {
            outRect.left = space / 2
            outRect.right = space
        }

        outRect.bottom = space
    }
}
