package cn.rensatix.app

import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Builds the click handler of the home feed's goods-with-ads list.
 */
class HomeGoodsAdsLazy(val fragment: HomeSubMainFragment) : () -> HomeAdsItemClickListener {
    override fun invoke(): HomeAdsItemClickListener = HomeAdsItemClickListener(this)
}
