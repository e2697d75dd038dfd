/*
 * Loads a shop's detail, its name and its goods for the shop screen. The detail and name use cases
 * wrap one repository, which is taken from RetrofitManager when the view model is built. The goods
 * list uses a separate order API. Every load returns a new LiveData filled by its callback, and
 * release() frees all three use cases.
 */
package cn.cymenia.app.features.xt.viewmodel

import cn.rensatix.app.ServiceProvider2
import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.GoodsListCallback2
import cn.rensatix.app.Resource
import cn.rensatix.app.ShopApiRepository
import cn.rensatix.app.ShopDetailCallback
import cn.rensatix.app.ShopDetailUseCase
import cn.rensatix.app.ShopNameCallback
import cn.rensatix.app.ShopNameUseCase
import cn.rensatix.app.XtGoodsListUseCase
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean

class XtShopVM : BaseViewModel() {
    /**
     * Unlike the use cases, this is eager, so the repository is fetched at construction even if no
     * load is ever made.
     */
    private val shopDetailApi: ShopApiRepository = RetrofitManager.repository.getShopApi()

    private val detailApi by lazy {
        ShopDetailUseCase(shopDetailApi = shopDetailApi)
    }

    private val shopNameApi by  lazy {
        ShopNameUseCase(shopApiRepository = shopDetailApi)
    }

    private val goodsApi by lazy { XtGoodsListUseCase(ServiceProvider2.provideOrderApi()) }

    fun loadShopDetail(id: Long): MutableLiveData<Resource<XtShopDetailBean>> {
        val req = ShopDetailUseCase.Req(shopId = id)
        val liveData = MutableLiveData<Resource<XtShopDetailBean>>()
        detailApi.execute(req, ShopDetailCallback(this, liveData, this))
        return liveData
    }

    override fun release() {
        detailApi.release()
        shopNameApi.release()
        goodsApi.release()
    }

    fun loadShopName(id: Long): MutableLiveData<Resource<String>> {
        val req = ShopNameUseCase.Req(shopId = id)
        val liveData = MutableLiveData<Resource<String>>()
        shopNameApi.execute(req, ShopNameCallback(this, liveData, this))
        return liveData
    }

    fun loadShopGoods(
        req: XtGoodsListUseCase.XtGoodsListReq,
        isFirstLoad: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<XtGoodsListBean>>> {
        val goodsListLiveData = MutableLiveData<Resource<List<XtGoodsListBean>>>()
        // Sets the paging flags on the caller's request before executing it, as the home page
        // does, and results go through GoodsListCallback2.
        req.setPagingParams(isFirstLoad, isLoadMore)
        goodsApi.execute(req, GoodsListCallback2(this, goodsListLiveData, this))
        return goodsListLiveData
    }

}
