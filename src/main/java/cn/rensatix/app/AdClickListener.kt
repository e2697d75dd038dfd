package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.main.dynamicActivity.DynamicContentData
import cn.cymenia.app.navigation.home.main.homeAds.DynamicAdsAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * A tap on one picture of a dynamic ad row: the entry, as an ad with its row's action code, goes to the adapter's ad callback.
 */
class AdClickListener(
    private val adapter: DynamicAdsAdapter,
    private val ads: DynamicContentData,
    private val itemType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val bean = GeneralAdsBean(
            ads.activityId, itemType, ads.title, null, ads.imageUrl,
            ads.pointType, ads.linkUrl, ads.linkForConversion, ads.needsLogin
        )
        adapter.ad?.onAdClick(bean, adapter)
    }
}
