/*
 * Loads the withdraw-page info and submits withdrawals, each through a lazily built use case or
 * repository. Each call makes a new LiveData, hands it to a result observer through execute, and
 * returns it at once. release disposes both.
 */
package cn.cymenia.app.navigation.mine.withdraw

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.Resource
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.WithdrawInfoResultObserver
import cn.rensatix.app.WithdrawInfoUseCase
import cn.rensatix.app.WithdrawRepository
import cn.rensatix.app.WithdrawResultObserver
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.WithdrawInfoBean

class WithdrawVM : BaseViewModel() {

    /**
     * Built on first use from RetrofitManager's order repository.
     */
    private val infoRepo: WithdrawInfoUseCase by lazy { WithdrawInfoUseCase(RetrofitManager.repository.orderRepository()) }
    private val withdrawRepo: WithdrawRepository by lazy { WithdrawRepository() }

    //提交提现
    fun submitWithdraw(req: WithdrawRepository.WithdrawParams): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        withdrawRepo.execute(req, WithdrawResultObserver(this, result, this))
        return result
    }

    override fun release() {
        infoRepo.dispose()
        // Both fields are lazy, so disposing one that was never used builds it first.
        withdrawRepo.dispose()
    }

    //提现首页信息
    fun getWithdrawInfo(): MutableLiveData<Resource<WithdrawInfoBean>> {
        val result = MutableLiveData<Resource<WithdrawInfoBean>>()
        infoRepo.execute(EmptyRequest(), WithdrawInfoResultObserver(this, result, this))
        return result
    }
}
