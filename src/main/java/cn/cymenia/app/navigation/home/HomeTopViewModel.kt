/*
 * Loads the home header data. The index-top request and the user-links request, the latter mapped
 * through HtmlLinkSaver, are zipped by HomeTopCombiner into one HomeTopBean result. Work
 * subscribes on the IO scheduler and is delivered on the main thread to HomeTopObserver2, which
 * writes into the returned LiveData.
 */
package cn.cymenia.app.navigation.home

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ApiClient
import cn.rensatix.app.ApiProvider
import cn.rensatix.app.HomeTopCombiner
import cn.rensatix.app.HomeTopObserver2
import cn.rensatix.app.HtmlLinkSaver
import cn.rensatix.app.Resource2
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.improve.bean.HomeTopBean
import io.reactivex.schedulers.Schedulers

class HomeTopViewModel : DisposableViewModel() {
    fun getTopLabels(): MutableLiveData<Resource2<HomeTopBean>> {
        val data = MutableLiveData<Resource2<HomeTopBean>>()

        val api = ApiClient.instance().createService(ApiProvider::class.java)
        val userLinks = api.getUserLinks().map(HtmlLinkSaver)

        val disposable = api.getIndexTop()
            .zipWith(userLinks, HomeTopCombiner)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(HomeTopObserver2(data))

        // Each call starts new requests and returns a fresh LiveData; registering the disposable
        // ties the request to the view model's disposal.
        addDisposable(disposable)
        return data
    }
}
