/*
 * Tab listener for the good-stuff list. Selecting a tab sets the request's cateId from the label
 * at that index and reloads goods, and reselecting a tab scrolls goodStuffRv back to the top.
 * Unselect and double-tap do nothing.
 */
package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment

class GoodStuffTabListener(val owner: DiscoverGoodStuffLazy) : QMUIBasicTabSegment.OnTabSelectedListener {

    override fun onTabSelected(index: Int) {
        val labels = owner.fragment.labels
        val labelBean = labels[index]
        owner.fragment.req.cateId = ViewUtils.orDefault(labelBean.id)
        owner.fragment.loadGoods(true, false)
    }

    override fun onTabReselected(index: Int) {
        // 列表滚回顶部
        val rv = owner.fragment.view
                ?.findViewById<RecyclerView>(R.id.goodStuffRv)
        rv?.scrollToPosition(0)
    }

    override fun onTabUnselected(index: Int) {
    }

    override fun onDoubleTap(index: Int) {
    }
}
