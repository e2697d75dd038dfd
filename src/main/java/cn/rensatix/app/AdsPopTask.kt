package cn.rensatix.app

import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Shows the home feed's popup ad, once the bus event's delay is over.
 */
class AdsPopTask(private val fragment: HomeSubMainFragment) : Runnable {
    override fun run() {
        fragment.showPopupAd()
    }
}
