/*
 * Supplies a FeedItemClickHandler built around this holder, which exposes the fragment.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.home.HomeSubMainFragment

class HomeSubMainLazyInit(val fragment: HomeSubMainFragment) : () -> FeedItemClickHandler {

    override fun invoke(): FeedItemClickHandler = FeedItemClickHandler(this)
}
