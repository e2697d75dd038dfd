/*
 * Starts recharge-income fetches through a RechargeIncomeSource built on the order repository and
 * returns a new LiveData for each call, which the observer fills.
 */
package cn.cymenia.app.navigation.mine.income

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.RechargeIncomeObserver
import cn.rensatix.app.RechargeIncomeSource
import cn.rensatix.app.Resource
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.RechargeIncomeBean

class IncomeViewModel : BaseViewModel() {

    /**
     * Built on first use, so the repository is not touched until loadRechargeIncome runs.
     */
    private val apiLazy = lazy { RechargeIncomeSource(RetrofitManager.repository.orderRepository()) }

    private val api by apiLazy

    override fun release() {

    }

    fun loadRechargeIncome(): MutableLiveData<Resource<RechargeIncomeBean>> {
        val sourceLiveData = MutableLiveData<Resource<RechargeIncomeBean>>()
        api.execute(EmptyRequest(), RechargeIncomeObserver(this, sourceLiveData, this))
        return sourceLiveData
    }
}
