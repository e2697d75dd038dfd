/*
 * Ad click callback for the home screen. Clicks from the four listed adapter types open the ad's
 * jump target through NavigationHelper and then record the click through the host fragment; clicks
 * from any other adapter are ignored.
 */
package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.home.main.HomeAdBannerAdapter
import cn.cymenia.app.navigation.home.main.HomeBannerAdapter
import cn.cymenia.app.navigation.home.main.channel.HomeChannelNewAdapter
import cn.cymenia.app.navigation.home.main.homeAds.DynamicAdsAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class GeneralAdsClickHandler(val host: HomeSubMainLazy) : AdCallback{

    override fun onAdClick(item: GeneralAdsBean, adapter: RecyclerView.Adapter<*>) {
        if (adapter is HomeChannelNewAdapter
                || adapter is HomeBannerAdapter
                || adapter is HomeAdBannerAdapter
                || adapter is DynamicAdsAdapter) {

            // Without a context, neither navigation nor tracking happens.
            val context = host.fragment.context ?: return

            NavigationHelper.openJump(
                    context,
                    item
            )

            host.fragment.trackAdClick(adapter, item, context)
        }
    }
}
