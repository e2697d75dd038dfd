package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment
import cn.cymenia.domin.bean.circle.Fan

/**
 * A follower row's follow button: hands the fan to the list fragment's onItemClick.
 */
class FanItemClickReference(private val receiver: BlogFollowerListFragment) : (Fan) -> Unit {
    override fun invoke(p1: Fan) {
        receiver.onItemClick(p1)
    }
}
