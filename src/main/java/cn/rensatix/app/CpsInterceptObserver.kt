package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean

class CpsInterceptObserver(private val activity: CpsGoodsInterceptActivity) : Observer<Resource<CpsGoodsLinkConversionBean>> {
        override fun onChanged(data: Resource<CpsGoodsLinkConversionBean>?) {
            // Success opens tljUrl only when it is present; a null tljUrl does nothing.
            if (data is Resource.Success) {
                data.data.tljUrl?.let { activity.openAppLink(it) }
            } else if (data is Resource.Error || data is Resource.Loading) {
                activity.dismissAndFinish()
            }  else {
                activity.dismissAndFinish()
            }
        }
    }
