/*
 * Loads a paged Haitao order list and submits confirm actions, each through its own lazily created
 * service. Every call creates a new MutableLiveData, passes it to the matching callback with the
 * view model, and returns it. The view model holds no result fields, so callers must observe what
 * each call returns. release cancels both services.
 */
package cn.cymenia.app.navigation.mine.orders.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ConfirmOrderUseCase
import cn.rensatix.app.HaiTaoOrderListUseCase
import cn.rensatix.app.HaitaoListCallback
import cn.rensatix.app.OrdersHaitaoCallback
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.order.HaiTaoOrderListBean

class OrdersHaitaoListVM : BaseViewModel() {


    private val haitaoOrderListService by lazy { HaiTaoOrderListUseCase() }
    private val haitaoActionService by lazy { ConfirmOrderUseCase() }


    fun loadHaitaoOrders(
        request: HaiTaoOrderListUseCase.HaiTaoListReq,
        isReset: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<HaiTaoOrderListBean>> {
        val liveData = MutableLiveData<Resource<HaiTaoOrderListBean>>()
        // Paging flags must be on the request before execute runs with it.
        request.setPagingParams(isReset, isLoadMore)
        haitaoOrderListService.execute(request, HaitaoListCallback(
            this,
            liveData,
            this
        ))
        return liveData
    }

    /**
     * Each submission gets its own LiveData, so observers of an earlier action never see this
     * one's result.
     */
    fun submitHaitaoAction(req: ConfirmOrderUseCase.ConfirmReq): MutableLiveData<Resource<BaseResponse>> {
        val liveData = MutableLiveData<Resource<BaseResponse>>()
        haitaoActionService.execute(req, OrdersHaitaoCallback(this, liveData, this))
        return liveData
    }


    override fun release() {
        haitaoOrderListService.cancel()
        haitaoActionService.cancel()
    }

}
