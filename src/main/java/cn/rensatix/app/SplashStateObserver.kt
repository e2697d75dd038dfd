/*
 * Decides how the splash screen proceeds from the splash-ad result. Only a successful result for a
 * logged-out user shows the ad; a logged-in user, a loading state or an error all go straight to
 * the next screen.
 */
package cn.rensatix.app

import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.launch.SplashActivity
import cn.cymenia.domin.bean.common.AdvertiseSplashBean

class SplashStateObserver(val activity: SplashActivity) : Observer<Resource2<AdvertiseSplashBean>> {
    override fun onChanged(wd: Resource2<AdvertiseSplashBean>?) {
        if (wd is Resource2.Success) {
            if (LoginManager.getInstance().isLogin()) {
                // 已经登陆过，直接进入首页，不加延迟
                activity.callJumpToNext()
            } else {
                // 加载开屏广告
                val advertiseSplashBean = (wd as Resource2.Success<AdvertiseSplashBean>).data
                // Stored on the activity first, then read back from that field for loading.
                activity.advertise = advertiseSplashBean
                activity.loadAdvertise(activity.advertise)
                val splashImage = activity.findViewById<ImageView>(R.id.splashImage)
                // The splash image is made clickable only on this path, after an ad has been
                // loaded.
                splashImage.isClickable = true
            }
        } else if (wd is Resource2.Loading) {
            // A loading state is not waited out; it moves on immediately as well.
            activity.callJumpToNext()
        } else if (wd is Resource2.Error) {
            // 直接进入主页面
            activity.callJumpToNext()
        }
    }

}
