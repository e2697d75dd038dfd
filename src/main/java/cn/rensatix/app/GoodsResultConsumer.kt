package cn.rensatix.app

import cn.cymenia.app.features.adapter.multi.test.SimpleListFragment
import io.reactivex.functions.Consumer

/** Appends a loaded page of demo goods to the list (AddAllAction), ending the load-more footer. */
class GoodsResultConsumer(val fragment: SimpleListFragment, val items: List<VerticalGoods>) :
    Consumer<List<VerticalGoods>> {
    override fun accept(t: List<VerticalGoods>) {
        fragment.loadPage(t.size, AddAllAction(this))
    }
}
