/*
 * Loads withdraw records and balance records page by page, each through its own lazily built
 * repository. Both getters set paging on the request, start the repository call with a callback
 * that is given a new LiveData, and return that LiveData at once, before any data arrives. release
 * disposes both repositories.
 */
package cn.cymenia.app.navigation.mine.withdraw

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BalanceRecordCallback
import cn.rensatix.app.BalanceRepository
import cn.rensatix.app.PagingBase
import cn.rensatix.app.RecordRepository
import cn.rensatix.app.Resource
import cn.rensatix.app.WithdrawRecordCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.mine.CashWithdrawRecordBean
import cn.cymenia.domin.bean.order.BanlanceInfoBean

class WithdrawRecordVM : BaseViewModel() {

    private val recordRepo: RecordRepository by lazy { RecordRepository() }

    fun getRecords(
        request: PagingBase,
        first: Boolean,
        loadMore: Boolean
    ): MutableLiveData<Resource<MutableList<CashWithdrawRecordBean>?>> {
        val result = MutableLiveData<Resource<MutableList<CashWithdrawRecordBean>?>>()
        // Paging params are set before execute, so the request that is sent carries them.
        request.setPagingParams(first, loadMore)
        recordRepo.execute(request, WithdrawRecordCallback(this, result, this))
        return result
    }

    override fun release() {
        recordRepo.dispose()
        // Because balanceRepo is lazy, this line builds it if it was never used, just so it can be
        // disposed.
        balanceRepo.dispose()
    }

    //结算列表
    private val balanceRepo: BalanceRepository by lazy { BalanceRepository() }

    fun getBalances(
        request: BalanceRepository.BalanceParams,
        first: Boolean,
        loadMore: Boolean
    ): MutableLiveData<Resource<MutableList<BanlanceInfoBean>?>> {
        val result = MutableLiveData<Resource<MutableList<BanlanceInfoBean>?>>()
        request.setPagingParams(first, loadMore)
        balanceRepo.execute(request, BalanceRecordCallback(this, result, this))
        return result
    }
}
