/*
 * Observer that turns a successful balance-list response into a Resource in the given LiveData;
 * the rest of result handling is left to BaseResultObserver, built from the passed view model.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.withdraw.WithdrawRecordVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.BanlanceInfoBean

class BalanceRecordCallback constructor(
    private val viewModel: WithdrawRecordVM,
    private val data: MutableLiveData<Resource<MutableList<BanlanceInfoBean>?>>,
    baseViewModel: BaseViewModel
) : BaseResultObserver<ListResponse<BanlanceInfoBean>>(baseViewModel) {
    override fun onSuccess(response: ListResponse<BanlanceInfoBean>) {
        // A null list and an empty list both become an empty Resource with null data, so observers
        // never see a success with zero items.
        if (response.data.isNullOrEmpty()) {
            data.value = Resource.empty(null)
        } else {
            data.value = Resource.success(response.data?.toMutableList())
        }
    }
}
