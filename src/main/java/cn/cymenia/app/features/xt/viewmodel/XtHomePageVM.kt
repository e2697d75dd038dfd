/*
 * Serves the home page by running two requests, one for the page data and one for a paged goods
 * list, and each result goes to a new LiveData through its callback.
 */
package cn.cymenia.app.features.xt.viewmodel

import cn.rensatix.app.ServiceProvider2
import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.HomeGoodsListCallback
import cn.rensatix.app.HomePageCallback
import cn.rensatix.app.HomePageUseCase
import cn.rensatix.app.Resource
import cn.rensatix.app.XtGoodsListUseCase
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.common.XtHomePageDataBean
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean

class XtHomePageVM : BaseViewModel() {

    private val homePageApi: HomePageUseCase by lazy { HomePageUseCase() }

    /**
     * Built lazily around the order API that ServiceProvider2 supplies.
     */
    private val goodsApi: XtGoodsListUseCase by lazy { XtGoodsListUseCase(ServiceProvider2.provideOrderApi()) }


    fun loadGoodsList(
        req: XtGoodsListUseCase.XtGoodsListReq,
        isFirstLoad: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<XtGoodsListBean>>> {
        val goodsListLiveData = MutableLiveData<Resource<List<XtGoodsListBean>>>()
        // Paging flags are written into the caller's request object before it runs, so the same
        // req carries them to the use case.
        req.setPagingParams(isFirstLoad, isLoadMore)
        goodsApi.execute(req, HomeGoodsListCallback(this, goodsListLiveData, this))
        return goodsListLiveData
    }

    /**
     * Reading the lazy properties here creates any use case that has not been used yet.
     */
    override fun release() {
        homePageApi.release()
        goodsApi.release()
    }

    fun loadHomePage(): MutableLiveData<Resource<XtHomePageDataBean>> {
        val liveData = MutableLiveData<Resource<XtHomePageDataBean>>()
        homePageApi.execute(EmptyRequest(), HomePageCallback(this, liveData, this))
        return liveData
    }

}
