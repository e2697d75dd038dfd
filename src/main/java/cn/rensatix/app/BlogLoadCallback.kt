package cn.rensatix.app

import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

/** Shows a refreshed first page of the blogger's posts. */
class BlogLoadCallback(private val observer: BlogSummaryObserver, private val list: List<GeneralGoodStuffBean>) : () -> Unit {
    override fun invoke() {
        val fragment = observer.fragment
        fragment.items.clear()
        fragment.items.addAll(list)
        fragment.adapter.notifyDataSetChanged()
    }
}
