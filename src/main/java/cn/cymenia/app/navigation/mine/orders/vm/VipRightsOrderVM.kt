/*
 * Loads a paged VIP rights order list through OrderQueryApi and submits confirm actions through
 * OrderConfirmApi, both created lazily on first use. Each method builds a new MutableLiveData,
 * hands it to the matching callback with the view model, and returns it. release cancels both
 * APIs.
 */
package cn.cymenia.app.navigation.mine.orders.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.OrderConfirmApi
import cn.rensatix.app.OrderQueryApi
import cn.rensatix.app.Resource
import cn.rensatix.app.VipRightsListCallback
import cn.rensatix.app.VipRightsOrderCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.order.VipRightsOrderBean

class VipRightsOrderVM : BaseViewModel() {

    private val vipRightsListService by lazy { OrderQueryApi() }
    private val vipRightsActionService by lazy { OrderConfirmApi() }

    fun loadVipRights(
        req: OrderQueryApi.QueryParams,
        reset: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<VipRightsOrderBean>>> {
        val liveData = MutableLiveData<Resource<List<VipRightsOrderBean>>>()
        // Paging flags are applied to the query before execute, so this call's reset or load-more
        // choice reaches the API.
        req.setPagingParams(reset, isLoadMore)
        vipRightsListService.execute(
            req,
            VipRightsListCallback(this, liveData, this)
        )
        return liveData
    }

    /**
     * A fresh LiveData per submission keeps the results of repeated actions apart.
     */
    fun submitVipRightsAction(req: OrderConfirmApi.ConfirmParams): MutableLiveData<Resource<BaseResponse>> {


        val liveData = MutableLiveData<Resource<BaseResponse>>()
        vipRightsActionService.execute(
            req,
            VipRightsOrderCallback(
                this, liveData, this
            )
        )
        return liveData
    }


    override fun release() {
        vipRightsListService.cancel()
        vipRightsActionService.cancel()
    }

}
