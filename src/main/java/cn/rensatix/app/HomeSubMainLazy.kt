/*
 * Creates a new HomeSubMainCallback bound to this factory on each invocation.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.home.HomeSubMainFragment

class HomeSubMainLazy(val fragment: HomeSubMainFragment) : () -> HomeSubMainCallback {

	override fun invoke(): HomeSubMainCallback = HomeSubMainCallback(this)

}
