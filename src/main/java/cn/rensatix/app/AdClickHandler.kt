/*
 * Handles clicks on ads from mall and home ad lists. For the three known adapter types it opens
 * the ad's jump target, then tracks a click event named after that adapter, labelled with the
 * fragment's category id and the cleaned ad title.
 */
package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView

import cn.cymenia.app.navigation.home.main.homeAds.DynamicAdsAdapter
import cn.cymenia.app.navigation.mall.MallBannerAdapter
import cn.cymenia.app.navigation.mall.MallChannelAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * Opens a clicked ad and reports the click event according to the adapter it came from.
 */
class AdClickHandler(private val host: CategoryMallViewModelProvider) : AdCallback {
    override fun onAdClick(item: GeneralAdsBean, adapter: RecyclerView.Adapter<*>) {
        // An adapter of any other type opens nothing and yields an empty event name, which is
        // still passed to track below.
        val event = when (adapter) {
            is MallBannerAdapter -> {
                host.fragment.context?.let { NavigationHelper.openJump(it, item) }
                "gather_banner"
            }
            is MallChannelAdapter -> {
                host.fragment.context?.let { NavigationHelper.openJump(it, item) }
                "gather_icon"
            }
            is DynamicAdsAdapter -> {
                host.fragment.context?.let { NavigationHelper.openJump(it, item) }
                "gather_ad"
            }
            else -> ""
        }
        host.fragment.context?.let {
            Analytics2.getInstance().track(it, event, host.fragment.categoryId + "_" + ViewUtils.cleanTitle(item.title))
        }
    }
}
