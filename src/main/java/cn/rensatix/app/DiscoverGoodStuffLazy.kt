/*
 * Each invocation builds a new GoodStuffTabListener from this factory, which holds the fragment.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment

class DiscoverGoodStuffLazy(val fragment: DiscoverGoodStuffFragment) : () -> GoodStuffTabListener {

	override fun invoke(): GoodStuffTabListener = GoodStuffTabListener(this)

}
