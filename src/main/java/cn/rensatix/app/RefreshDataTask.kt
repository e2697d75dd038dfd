package cn.rensatix.app

import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Reloads the home feed, once the refresh event's delay is over.
 */
class RefreshDataTask(private val fragment: HomeSubMainFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) {
            fragment.loadHomeData()
        }
    }
}
