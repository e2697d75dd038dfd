/*
 * Reacts to the link conversion result. On success it opens the returned tljUrl in the activity;
 * any other state, including null, calls dismissAndFinish.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean

class CpsInterceptObserver(private val activity: CpsGoodsInterceptActivity) : Observer<Resource2<CpsGoodsLinkConversionBean>> {
        override fun onChanged(data: Resource2<CpsGoodsLinkConversionBean>?) {
            if (data is Resource2.Success) {
                // A success without a tljUrl does nothing and leaves the activity open.
                data.data.tljUrl?.let { activity.openAppLink(it) }
            } else if (data is Resource2.Error || data is Resource2.Loading) {
                activity.dismissAndFinish()
            }  else {
                activity.dismissAndFinish()
            }
        }
    }
