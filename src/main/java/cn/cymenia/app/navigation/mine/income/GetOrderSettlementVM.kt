/*
 * Fetches the order settlement list through a lazily built use case, hands each result to the
 * caller as LiveData, and disposes the use case on release.
 */
package cn.cymenia.app.navigation.mine.income

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.OrderSettlementObserver
import cn.rensatix.app.OrderSettlementUseCaseFactory
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.OrderSettlementBean

class GetOrderSettlementVM : BaseViewModel() {

    private val apiLazy = lazy(OrderSettlementUseCaseFactory.instance)
    private val api by apiLazy

    /**
     * Each call makes a new LiveData and starts a new request; the LiveData holds no value until
     * the observer sets one.
     */
    fun loadOrderSettlement(): MutableLiveData<Resource<List<OrderSettlementBean>>> {
        val sourceLiveData = MutableLiveData<Resource<List<OrderSettlementBean>>>()
        api.execute(
            EmptyRequest(),
            OrderSettlementObserver(this, sourceLiveData, this)
        )
        return sourceLiveData
    }

    override fun release() {
        // Reading api here creates the use case if no load has run yet, then disposes it.
        api.dispose()
    }

}
