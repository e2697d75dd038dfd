package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment

/** A label tab of the blog feed: shows that label's posts from the first page. */
class GoodStuffTabSelectedListener(private val fragment: DiscoverGoodStuffFragment) :
    QMUIBasicTabSegment.OnTabSelectedListener {
    override fun onTabSelected(index: Int) {
        fragment.req.cateId = fragment.labels.getOrNull(index)?.id
        fragment.loadGoods(true, false)
    }

    override fun onTabUnselected(index: Int) {}

    override fun onTabReselected(index: Int) {}

    override fun onDoubleTap(index: Int) {}
}
