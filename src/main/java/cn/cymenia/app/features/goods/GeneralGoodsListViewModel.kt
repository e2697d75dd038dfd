/*
 * Starts paged goods requests on goodsApi and returns a new LiveData for each call, which a
 * callback object fills with a Resource result. Each load follows the same order. It first updates
 * the request's paging fields from isRefresh, then runs the call on the io scheduler and delivers
 * it on the main thread. Finally it hands the subscription to addDisposable from
 * DisposableViewModel.
 */
package cn.cymenia.app.features.goods

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BrandService
import cn.rensatix.app.CpsGoodsCallback
import cn.rensatix.app.GeneralGoodsListObserver
import cn.rensatix.app.PagingBase
import cn.rensatix.app.Resource
import cn.rensatix.app.ServiceProvider
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.goods.CpsPathGoodsList
import cn.cymenia.domin.improve.request.PathConfigReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GeneralGoodsListViewModel : DisposableViewModel() {

    private val goodsApi: BrandService =
        ServiceProvider.repository.provideGoodsApi()

    /**
     * Each call creates a new LiveData, so the caller must observe the instance it returns;
     * observers of an earlier call get nothing from this request.
     */
    fun loadPathGoods(isRefresh: Boolean, req: PathConfigReq): MutableLiveData<Resource<CpsPathGoodsList>> {
        val liveData = MutableLiveData<Resource<CpsPathGoodsList>>()
        // This must run before the call below, because the call reads req.pageNo and req.pageSize
        // after they are updated.
        req.setPagingParams(isRefresh)
        // The path, sort and paging values of req are sent. CpsGoodsCallback gets this view model
        // twice, plus the LiveData it reports into.
        val disposable = goodsApi.getPathGoods(req.url, req.sort, req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CpsGoodsCallback(this, liveData,this))

        addDisposable(disposable)

        // The LiveData is returned at once and stays empty until the subscriber posts a result.
        return liveData
    }

    /**
     * Follows the same flow as loadPathGoods, but sends only paging parameters and uses
     * GeneralGoodsListObserver as the subscriber.
     */
    fun loadGoods(isRefresh: Boolean, req: PagingBase): MutableLiveData<Resource<List<GeneralGoodsBean>>> {
        val liveData = MutableLiveData<Resource<List<GeneralGoodsBean>>>()

        req.setPagingParams(isRefresh)

        val disposable = goodsApi.getGoodsList(req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(GeneralGoodsListObserver(this, liveData, this))

        addDisposable(disposable)

        return liveData
    }
}
