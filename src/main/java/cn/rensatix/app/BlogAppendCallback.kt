package cn.rensatix.app

import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

/** Appends a next page of the blogger's posts. */
class BlogAppendCallback(private val observer: BlogSummaryObserver, private val list: List<GeneralGoodStuffBean>) : () -> Unit {
    override fun invoke() {
        val fragment = observer.fragment
        val start = fragment.items.size
        fragment.items.addAll(list)
        fragment.adapter.notifyItemRangeInserted(start, list.size)
    }
}
