package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import io.reactivex.functions.Consumer

/** A bus event for the blog feed (a post published or changed): reloads it from the first page. */
class ScopedConsumer(private val fragment: DiscoverGoodStuffFragment) : Consumer<Any> {
    override fun accept(event: Any) {
        fragment.loadGoods(true, false)
    }
}
