/*
 * Loads the home screen's middle section and the paged goods list below it over Rx, handing
 * results to observers that fill newly created LiveData. loadHomeMiddle fetches the middle data
 * together with the first goods page. loadGoodsPage fetches further pages using the caller's
 * PagingBase state. Each subscription is registered with addDisposable.
 */
package cn.cymenia.app.navigation.home

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.HomeListObserver
import cn.rensatix.app.HomeMiddleCombiner
import cn.rensatix.app.HomeMiddleObserver
import cn.rensatix.app.PagingBase
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.ValueHolder3
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.improve.bean.HomeMiddleBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeMiddleViewModel : DisposableViewModel() {

    private val api by lazy { RetrofitManager.repository.getApiService() }

    fun loadGoodsPage(
        req: PagingBase,
        refresh: Boolean,
        loadMore: Boolean
    ): MutableLiveData<Resource2<List<GoodsWithAdsItemView>>> {
        // Updates req before pageNo and pageSize are read for the request.
        req.setPagingParams(refresh, loadMore)
        val result = MutableLiveData<Resource2<List<GoodsWithAdsItemView>>>()
        val disposable = api.getBottomGoods(req.pageNo, req.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(HomeListObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadHomeMiddle(): MutableLiveData<Resource2<ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>>> {
        val result = MutableLiveData<Resource2<ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>>>()
        // zipWith emits only after both requests succeed and fails if either one fails, and
        // HomeMiddleCombiner merges the two results. The first page is fixed at page 1 with 20
        // items and leaves any PagingBase untouched.
        val disposable = api.getIndexMiddle().zipWith(api.getBottomGoods(1, 20),HomeMiddleCombiner.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(HomeMiddleObserver(result))
        addDisposable(disposable)
        return result
    }

}
