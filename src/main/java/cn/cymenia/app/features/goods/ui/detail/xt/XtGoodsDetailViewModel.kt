/*
 * Fetches one goods detail record by id on an IO thread and delivers it to a LoadingObserver on
 * the main thread, registering the subscription with the base class through addDisposable.
 */
package cn.cymenia.app.features.goods.ui.detail.xt

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.LoadingObserver
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.improve.bean.goods.XtMallGoodsDetailBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class XtGoodsDetailViewModel : DisposableViewModel() {

    private val goodsRepository = RetrofitManager.repository.brandService()

    val detailLiveData: MutableLiveData<Resource2<XtMallGoodsDetailBean>> = MutableLiveData()

    fun loadGoodsDetail(goodsId: Long): MutableLiveData<Resource2<XtMallGoodsDetailBean>> {

        // subscribeWith returns the observer it was given, so the LoadingObserver itself is the
        // Disposable stored below.
        val disposable = goodsRepository.getGoodsDetail(goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LoadingObserver(this, this, true))

        // Each call starts and registers a new subscription, so repeated calls run separate
        // requests.
        addDisposable(disposable)
        // Every call returns the same detailLiveData instance.
        return detailLiveData
    }
}
