package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

class AdsImageUrlAdapter : BannerImageLoader4<GeneralAdsBean, String>() {
    override fun toImageUrl(t: GeneralAdsBean): String {
        return t.imageUrl.toString()
    }

    /**
     * Ad banner images are drawn without rounded corners.
     */
    override fun isRoundedCorner(): Boolean {
        return false
    }
}
