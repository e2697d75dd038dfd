package cn.rensatix.app

import cn.cymenia.app.features.adapter.multi.test.SimpleListFragment
import io.reactivex.functions.Consumer

/** Appends a loaded page of demo goods to the list, ending the load-more footer. */
class GoodsResultConsumer(private val fragment: SimpleListFragment, private val page: List<VerticalGoods>) :
    Consumer<List<VerticalGoods>> {
    override fun accept(t: List<VerticalGoods>) {
        fragment.loadPage(t.size) {
            val start = fragment.items.size
            fragment.items.addAll(t)
            fragment.adapter.notifyItemRangeInserted(start, t.size)
        }
    }
}
