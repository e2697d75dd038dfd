package cn.rensatix.app

import android.content.Context
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * Opens an ad that a web page handed over, as soon as it is made.
 */
class AdsLaunchLambda(val context: Context, bean: GeneralAdsBean) {
    init {
        GeneralAdsOpenLambda(bean, this).invoke()
    }
}
