/*
 * Wraps four BrandService requests for CpsGoodsInterceptActivity. Each method creates a new
 * LiveData and subscribes on the io scheduler. Results are delivered on the main thread to an
 * observer that is given that LiveData. Each resulting disposable is registered through
 * addDisposable from DisposableViewModel before the LiveData is returned.
 */
package cn.cymenia.app.features.interceptor

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BrandService
import cn.rensatix.app.CpsLinkCallback
import cn.rensatix.app.CpsLinkConvertCallback
import cn.rensatix.app.CpsLinkConversionObserver
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.Resource2
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean
import io.reactivex.schedulers.Schedulers

/**
 * Vm responsible for [CpsGoodsInterceptActivity]
 */
class CpsGoodsLinkConverterViewModel : DisposableViewModel() {

    /**
     * Obtained once when the view model is constructed and shared by all four requests.
     */
    private val linkService: BrandService = RetrofitManager.repository.brandService()

    /**
     * 根据商品ID、链接和推广ID转链
     */
    fun convertLinkByIds(
        goodsId: Long?,
        linkUrl: String?,
        promotionId: Long?,
        activityUrl: String?
    ): MutableLiveData<Resource2<CpsGoodsLinkConversionBean>> {
        val data = MutableLiveData<Resource2<CpsGoodsLinkConversionBean>>()
        // The nullable ids and URLs are passed to the service unchanged. The observer receives
        // this view model twice, the target LiveData and a true flag.
        val disposable = linkService.convertLinkByIds(goodsId, linkUrl, promotionId, activityUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CpsLinkConvertCallback(this, data, this, true))
        // Registering the subscription lets the base class dispose of it along with the others.
        addDisposable(disposable)
        return data
    }

    /**
     * 获取拼多多授权
     */
    fun fetchPddAuthorization(): MutableLiveData<Resource2<String>> {
        val data = MutableLiveData<Resource2<String>>()
        // Takes no parameters and produces a String result rather than a conversion bean.
        val disposable = linkService.fetchPddAuthorization()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CpsLinkCallback(this, data, this))
        addDisposable(disposable)
        return data
    }

    /**
     * 根据平台和链接转链
     */
    fun convertLinkByUrl(
        platform: String?,
        queryUrl: String?,
        linkUrl: String?
    ): MutableLiveData<Resource2<CpsGoodsLinkConversionBean>> {
        val data = MutableLiveData<Resource2<CpsGoodsLinkConversionBean>>()
        // The activity passes its activityUrl here as queryUrl.
        val disposable = linkService.convertLinkByUrl(platform, queryUrl, linkUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CpsLinkConversionObserver(this, data, this, true))
        addDisposable(disposable)
        return data
    }

    /**
     * 根据商品ID转链
     */
    fun convertLinkByGoodsId(
        goodsId: Long?
    ): MutableLiveData<Resource2<CpsGoodsLinkConversionBean>> {
        val data = MutableLiveData<Resource2<CpsGoodsLinkConversionBean>>()
        // This request uses the same observer type as convertLinkByUrl.
        val disposable = linkService.convertLinkByGoodsId(goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CpsLinkConversionObserver(this, data, this, true))
        addDisposable(disposable)
        return data
    }
}
