/*
 * Covers the collected-goods list, removing favorites and checking favorite status, all through
 * RxJava calls on BrandService. Each method subscribes on the io scheduler and delivers on the
 * main thread. Its callback posts the outcome into a new LiveData. The returned Disposable is
 * registered with addDisposable so the base class can dispose it.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BrandService
import cn.rensatix.app.CollectGoodsCallback
import cn.rensatix.app.CollectGoodsObserver2
import cn.rensatix.app.FavoritesStatusCallback
import cn.rensatix.app.PagingBase
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.favorites.FavoritesStatusBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollectGoodsVM : DisposableViewModel() {

    /**
     * Obtained once when the ViewModel is built and shared by all three calls.
     */
    private val repository: BrandService = RetrofitManager.repository.getSecondService()

    fun loadGoods(refresh: Boolean, req: PagingBase): MutableLiveData<Resource2<List<GeneralGoodsBean>>> {
        // Paging is updated first because pageNo and pageSize are read from req right after.
        req.setPagingParams(refresh)
        val data = MutableLiveData<Resource2<List<GeneralGoodsBean>>>()
        val disposable = repository.getCollectedGoods(req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectGoodsObserver2(this, data, this))
        addDisposable(disposable)
        return data
    }

    /**
     * ids is passed to the service as one string, unchanged.
     */
    fun removeFavorites(ids: String): MutableLiveData<Resource2<BaseResponse>> {
        val data = MutableLiveData<Resource2<BaseResponse>>()
        val disposable = repository.removeFavorites(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectGoodsCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    /**
     * Asks about a single goods id for the given platform string.
     */
    fun getFavoritesStatus(id: Long, platform: String): MutableLiveData<Resource2<FavoritesStatusBean>> {
        val data = MutableLiveData<Resource2<FavoritesStatusBean>>()
        val disposable = repository.getFavoritesStatus(id, platform)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FavoritesStatusCallback(this, data, this, true))
        addDisposable(disposable)
        return data
    }

}
