/*
 * Loads mall goods pages and the mall top section with RxJava. Each call returns a new LiveData
 * that its observer fills. Requests run on the io scheduler and results arrive on the Android main
 * thread. Every subscription goes through addDisposable so the base view model can dispose it. The
 * API service is created lazily on first use and then reused.
 */
package cn.cymenia.app.navigation.mall

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.ApiProvider
import cn.rensatix.app.GoodsListCallback3
import cn.rensatix.app.GoodsTopAdsObserver
import cn.rensatix.app.MallServiceFactory
import cn.rensatix.app.PagingRequest
import cn.rensatix.app.PairCombiner
import cn.rensatix.app.DataResource
import cn.rensatix.app.ValuePair
import cn.rensatix.app.setPagingParams
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.improve.bean.MallTopAdsBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MallViewModel : DisposableViewModel() {

    private val serviceLazy = lazy {
        MallServiceFactory.create()
    }

    fun loadGoods(isRefresh: Boolean, req: PagingRequest): MutableLiveData<DataResource<List<GoodsWithAdsItemView>>> {
        val observable = MutableLiveData<DataResource<List<GoodsWithAdsItemView>>>()
        // Runs before req.pageNo and req.pageSize are read below, so any paging change it makes
        // for isRefresh applies to this request.
        setPagingParams(req, isRefresh)
        addDisposable(
                getService()
                        .getMallBottom(req.platform, req.pageNo, req.pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(GoodsListCallback3(this, observable, this))
        )
        return observable
    }

    fun loadGoodsWithTopAds(platform: String)
            : MutableLiveData<DataResource<ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>>> {
        val observable = MutableLiveData<DataResource<ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>>>()
        // zipWith waits for both the top-section response and the first goods page (page 1, size
        // 20) and emits a single pair built by PairCombiner.combine. An error from either source
        // fails the combined stream.
        addDisposable(
                getService().getMallUpside(platform)
                        .zipWith(getService().getMallBottom(platform, 1, 20), PairCombiner.combine)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(GoodsTopAdsObserver(this, observable))
        )
        return observable
    }

    /**
     * Reading the lazy value creates the service on the first call and returns the same instance
     * afterwards.
     */
    private fun getService(): ApiProvider {
        return serviceLazy.value
    }
}
