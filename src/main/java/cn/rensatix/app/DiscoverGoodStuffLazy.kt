package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment

class DiscoverGoodStuffLazy(val fragment: DiscoverGoodStuffFragment) : () -> DiscoverGoodStuffCallback {

	/**
	 * Each call builds a new callback around this factory rather than the fragment.
	 */
	override fun invoke(): DiscoverGoodStuffCallback = DiscoverGoodStuffCallback(this)

}
