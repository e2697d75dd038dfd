package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.youth.banner.listener.OnBannerListener

/** A tapped banner on the Mine tab: opens what the banner points at. */
class MineBannerClickListener(private val fragment: MainNavMineFragment, private val banners: List<GeneralAdsBean>) :
    OnBannerListener {
    override fun OnBannerClick(position: Int) {
        val context = fragment.context ?: return
        banners.getOrNull(position)?.let { NavigationHelper.openJump(context, it) }
    }
}
