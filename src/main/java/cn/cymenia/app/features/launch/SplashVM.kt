/*
 * Loads the splash-screen data by zipping three API requests into one Resource2 result that is
 * posted to a MutableLiveData. The user links are passed through HtmlLinkSaver and the app version
 * through AppVersionMapper before SplashInitCombiner merges them with the splash ads. The network
 * work runs on the io scheduler and the result is delivered on the main thread.
 */
package cn.cymenia.app.features.launch

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AppVersionMapper
import cn.rensatix.app.HtmlLinkSaver
import io.reactivex.Observable
import cn.rensatix.app.ResourceObserver
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.SplashInitCombiner
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.common.AdvertiseSplashBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 开屏广告
 */
class SplashVM : DisposableViewModel() {

    /**
     * Each call starts new requests and returns a new LiveData, so a caller must observe the
     * instance it receives.
     */
    fun loadSplashAdvertise(): MutableLiveData<Resource2<AdvertiseSplashBean>> {
        val liveData = MutableLiveData<Resource2<AdvertiseSplashBean>>()
        val disposable = ServiceProvider2.repository.getApiService()
            .run {
                // Observable.zip waits for all three requests and passes their results to
                // SplashInitCombiner; if any one fails, the whole result fails.
                Observable.zip(
                    getUserLinks().map(HtmlLinkSaver),
                    getSplashAds(), getAppVersion().map(AppVersionMapper),
                    SplashInitCombiner.INSTANCE
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ResourceObserver(liveData))
        // The subscription goes to DisposableViewModel rather than back to the caller, so the
        // caller never holds a Disposable.
        addDisposable(disposable)
        return liveData
    }
}
