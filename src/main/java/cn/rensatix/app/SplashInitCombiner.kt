/*
 * Merges three responses into one wrapper that carries only the splash advertisement data.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.AdvertiseSplashBean
import cn.cymenia.domin.bean.common.AppVersionBean
import cn.cymenia.domin.bean.common.HtmlLinkBean

    class SplashInitCombiner<T1, T2, T3, R> :
        Combiner3<ObjectResponse<HtmlLinkBean>, ObjectResponse<AdvertiseSplashBean>, ObjectResponse<AppVersionBean>, ResponseWrapper<AdvertiseSplashBean>> {
        companion object {
            val INSTANCE = SplashInitCombiner<String, String, String, String>()
        }

        override fun apply(
            t1: ObjectResponse<HtmlLinkBean>,
            t2: ObjectResponse<AdvertiseSplashBean>,
            t3: ObjectResponse<AppVersionBean>
        ): ResponseWrapper<AdvertiseSplashBean> {
            val vd = ResponseWrapper<AdvertiseSplashBean>()
            // All three token statuses are updated before success is checked.
            AccountManager.updateTokenStatus(t1.tokenStatus, t2.tokenStatus, t3.tokenStatus)
            // Success needs requestSuccessful to accept all three codes.
            if (AccountManager.requestSuccessful(t1.code, t2.code, t3.code)) {
                val d = t2.data
                // When the splash data is null, neither code nor data is set, so the wrapper keeps
                // its defaults.
                if (d != null) {
                    vd.data = d
                    vd.code = 1
                }
            } else {
                // On failure the code is -1; data from t1 and t3 is never copied.
                vd.code = -1
            }
            return vd
        }

    }
