/*
 * Data class wrapping one GeneralAdsBean, also exposed through an explicit getAdsValue() getter.
 */
package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

data class DynamicAdOne(
    @JvmField val ads: GeneralAdsBean
) {
    // Property Getter: getAdsValue()
    fun getAdsValue(): GeneralAdsBean = ads
}
