/*
 * Exposes three network requests: VIP goods detail, VIP order creation and goods order creation.
 * Each call creates a new MutableLiveData, starts its request with a callback that is handed that
 * LiveData, and returns it at once so the caller can observe the result. The three request objects
 * are built lazily on first use, and release cancels all three.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.CreateOrderCallback2
import cn.rensatix.app.GetVipGoodsDetailUseCase
import cn.rensatix.app.GoodsDetailRequest
import cn.rensatix.app.OrderRequest
import cn.rensatix.app.Resource
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.VipGoodsDetailCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import cn.cymenia.domin.bean.order.XtCreateOrderBean

/**
 * 唯品会商品详情 VM
 */
class VipGoodsDetailVM : BaseViewModel() {

    /**
     * Created on first access, so no request object exists until a method below or release touches
     * it.
     */
    private val vipGoodsService: OrderRequest by lazy { OrderRequest() }
    private val vipGoodsApi: GetVipGoodsDetailUseCase by lazy { GetVipGoodsDetailUseCase(ServiceProvider2.provideOrderApi()) }
    private val orderService: GoodsDetailRequest by lazy { GoodsDetailRequest() }

    /**
     * Calling cancel on a lazy property initializes it, so release builds any request object that
     * was never used before cancelling it.
     */
    override fun release() {
        vipGoodsApi.cancel()
        vipGoodsService.cancel()
        orderService.cancel()
    }

    /**
     * A fresh LiveData per call keeps results from separate calls apart, so an observer of an
     * earlier call never receives this call's result.
     */
    fun getVipGoodsDetail(request: GetVipGoodsDetailUseCase.VipGoodsDetailRequest): MutableLiveData<Resource<VipGoodsDetailBean>> {
        val data = MutableLiveData<Resource<VipGoodsDetailBean>>()
        vipGoodsApi.execute(request, VipGoodsDetailCallback(this, data, this))
        return data
    }

    fun createVipOrder(orderRequest: OrderRequest.OrderRequestParam): MutableLiveData<Resource<VipGoodsDetailBean>> {
        val data = MutableLiveData<Resource<VipGoodsDetailBean>>()
        vipGoodsService.execute(orderRequest, VipGoodsDetailCallback(this, data, this))
        return data
    }

    fun createGoodsOrder(orderRequest: GoodsDetailRequest.Params): MutableLiveData<Resource<XtCreateOrderBean>> {
        val data = MutableLiveData<Resource<XtCreateOrderBean>>()
        orderService.execute(orderRequest, CreateOrderCallback2(this, data, this))
        return data
    }
}
