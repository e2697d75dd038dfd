/*
 * Reacts to the link conversion result for the intercept activity. On Success it routes with the
 * activity's own link URL, the returned activityUrl and clickVSUrl, each replaced by an empty
 * string when null. Any other state, including a null resource, closes the activity.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean

// --- CPS Link conversion observer ---
class CpsLinkObserver(
    val activity: CpsGoodsInterceptActivity
) : Observer<Resource2<CpsGoodsLinkConversionBean>> {
    override fun onChanged(wd: Resource2<CpsGoodsLinkConversionBean>?) {
        when (wd) {
            is Resource2.Success -> {
                val data = wd.data
                val activityUrl = data.activityUrl
                val activityUri = StringUtils2.emptyIfNull(activity.linkUrl)
                // The returned activityUrl fills the platform name argument of routeByPlatform.
                val platformName = StringUtils2.emptyIfNull(activityUrl)
                val clickUrl = StringUtils2.emptyIfNull(data.clickVSUrl)
                activity.routeByPlatform(activityUri, platformName, clickUrl)
            }

            is Resource2.Error, is Resource2.Loading -> {
                activity.dismissAndFinish()
            }

            else -> {
                activity.dismissAndFinish()
            }
        }
    }
}
