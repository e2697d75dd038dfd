/*
 * Acts on the link conversion result for the intercept activity. A success opens the converted
 * link according to the link type, and any other state closes the activity.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean

class CpsGoodsInterceptObserver(
    @JvmField val activity: CpsGoodsInterceptActivity
) : Observer<Resource2<CpsGoodsLinkConversionBean>> {

    override fun onChanged(wd: Resource2<CpsGoodsLinkConversionBean>?) {
        // A null value also goes to the else branch and finishes the activity.
        when (wd) {
            is Resource2.Success -> {
                val bean = wd.data
                activity.let {
                    // Type 0 routes by platform using the original and converted URLs. Type 2
                    // opens the store URL only when it is present, and other types leave the
                    // activity open.
                    when (it.linkType) {
                        0 -> it.routeByPlatform(it.linkUrl.notNull(), bean.clickUrl.notNull(), bean.clickVSUrl.notNull())
                        2 -> bean.storeUrl?.let { s -> it.openAppLink(s) }
                        else -> Unit
                    }
                }
            }
            else -> activity.dismissAndFinish()
        }
    }

}
