/*
 * Supplies the banner loader with each ad's image URL as a string, with rounded corners turned
 * off.
 */
package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

class AdsImageUrlAdapter : BannerImageLoader4<GeneralAdsBean, String>() {
    override fun resolveSource(t: GeneralAdsBean): String {
        return t.imageUrl.toString()
    }

    override val isRoundedCorner: Boolean
        get() = false
}
