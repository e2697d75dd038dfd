/*
 * Maps a settlement list response onto resultData: a non-empty list becomes success, a null or
 * empty list becomes fail, and an error becomes error after the base observer has handled it.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.income.GetOrderSettlementVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OrderSettlementBean

class OrderSettlementObserver(private val viewModel:GetOrderSettlementVM,
                              private val resultData:MutableLiveData<Resource<List<OrderSettlementBean>>>,
                              model: BaseViewModel): BaseResponseObserver<ListResponse<OrderSettlementBean>>(model) {
    override fun onSuccess(response: ListResponse<OrderSettlementBean>) {
        // A null list counts as empty: data = null gives true, so fail(null) is posted.
        val isEmpty = response.data?.isEmpty()?:true
        if (isEmpty) {
            resultData.value = Resource.fail(null)
        }
        if (!isEmpty) {
            resultData.value =  Resource.success(response.data)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        resultData.value = Resource.error(null)
    }
}
