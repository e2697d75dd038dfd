/*
 * Maps a withdrawal record list response onto list LiveData: null or empty data becomes
 * Resource.empty(null), and anything else becomes Resource.success with a new mutable list of the
 * records.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.withdraw.WithdrawRecordVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.mine.CashWithdrawRecordBean

class WithdrawRecordCallback(
    private val viewModel: WithdrawRecordVM,
    private val listData: MutableLiveData<Resource<MutableList<CashWithdrawRecordBean>?>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<CashWithdrawRecordBean>>(model) {
    override fun onSuccess(response: ListResponse<CashWithdrawRecordBean>) {
        // Both branches assign value, which is setValue, and LiveData allows that only on the main
        // thread.
        if (response.data.isNullOrEmpty()) {
            listData.value =
                Resource.empty(null)
        } else {
            listData.value = Resource.success(response.data?.toMutableList())
        }
    }
}
