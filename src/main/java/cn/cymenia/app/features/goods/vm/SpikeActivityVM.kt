/*
 * Loads a flash-sale time line and the paged goods for one spikeId through RxJava calls on
 * BrandService. Each call subscribes on the io scheduler and delivers on the main thread into a
 * new LiveData. Each hands its Disposable to addDisposable so the base class can dispose it.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BrandService
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.Resource2
import cn.rensatix.app.SpikeGoodsCallback
import cn.rensatix.app.SpikeGoodsRequest
import cn.rensatix.app.TimeLineCallback
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpikeActivityVM : DisposableViewModel() {

    /**
     * Obtained once at construction and used by both calls.
     */
    private val spikeRepo: BrandService = RetrofitManager.repository.getSecondService()

    fun loadTimeLine(): MutableLiveData<Resource2<List<FlashSaleTimeLineBean>>> {
        val data = MutableLiveData<Resource2<List<FlashSaleTimeLineBean>>>()
        val disposable = spikeRepo.getTimeLine()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TimeLineCallback(this, data, this))
        addDisposable(disposable)
        return data
    }

    fun loadSpikeGoods(refresh: Boolean, req: SpikeGoodsRequest): MutableLiveData<Resource2<List<GoodsWithAdsItemView>>> {
        // Paging is set first, because spikeId, pageNo and pageSize are read from req for the
        // service call right after.
        req.setPagingParams(refresh)
        val data = MutableLiveData<Resource2<List<GoodsWithAdsItemView>>>()
        val disposable = spikeRepo.getSpikeGoods(req.spikeId, req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SpikeGoodsCallback(this, data, this))
        addDisposable(disposable)
        return data
    }
}
