/*
 * Wraps five recommendation-related API calls, each of which returns a new MutableLiveData that
 * its observer fills in. Every method takes the same path: it builds the Rx request from the
 * shared api service, runs it on the IO scheduler and delivers results on the Android main thread.
 * It then subscribes an observer built from this view model (passed twice) and the LiveData, and
 * hands the Disposable to the base class's addDisposable. Nothing is cached between calls, so each
 * call starts a new request, and callers must observe the instance that call returned.
 */
package cn.cymenia.app.navigation.circle.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BaseResponseObserver2
import cn.rensatix.app.FindGoodsGoodListObserver
import cn.rensatix.app.FindGoodsGoodObserver
import cn.rensatix.app.FindGoodsRecommendObserver
import cn.rensatix.app.PagingBase
import cn.rensatix.app.PlatformObserver
import io.reactivex.schedulers.Schedulers
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean
import io.reactivex.android.schedulers.AndroidSchedulers

class FindGoodsGoodVM: DisposableViewModel() {

    /**
     * Fetched once when the view model is built and shared by every request below.
     */
    private val api = RetrofitManager.repository.getApiService()

    fun loadGoodsList(refresh: Boolean, req: PagingBase, type: Int): MutableLiveData<Resource2<FindGoodsGoodListBean>> {

        val result = MutableLiveData<Resource2<FindGoodsGoodListBean>>()

        // Must run before the request is built, because pageNo and pageSize are read from req on
        // the next statement; the paging state lives in the caller's req, not in this view model.
        req.setPagingParams(refresh)

        val disposable = api.getFindGoodsRecommendList(type, req.pageNo,req.pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FindGoodsGoodListObserver(this, result, this))

        addDisposable(disposable)

        return result
    }

    fun loadBaseData(type: Int): MutableLiveData<Resource2<BaseResponse>> {
        val result = MutableLiveData<Resource2<BaseResponse>>()
        // Sends type to deleteRecommendFindGoods; the result carries only the BaseResponse, with
        // no typed payload.
        val disposable = api.deleteRecommendFindGoods(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BaseResponseObserver2(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadRecommendation(): MutableLiveData<Resource2<FindGoodRecommendationBean>> {
        val result = MutableLiveData<Resource2<FindGoodRecommendationBean>>()
        val disposable = api.getRecommendSentences()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FindGoodsRecommendObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadStatus(status: Int): MutableLiveData<Resource2<BaseResponse>> {
        val result = MutableLiveData<Resource2<BaseResponse>>()
        val disposable = api.appointRecommendFindGoods(status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FindGoodsGoodObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

    fun loadByPlatform(id: Long,platformType:String,type: Int): MutableLiveData<Resource2<BaseResponse>> {
        val result = MutableLiveData<Resource2<BaseResponse>>()
        // Passes id, platformType and type through to addRecommendFindGoods unchanged.
        val disposable = api.addRecommendFindGoods(id,platformType,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PlatformObserver(this, result, this))
        addDisposable(disposable)
        return result
    }

}
