package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * Opens the search screen's banner ad.
 */
class BannerClickListener3(
    private val activity: SearchActivity,
    private val bean: GeneralAdsBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        NavigationHelper.openJump(activity, bean)
    }
}
