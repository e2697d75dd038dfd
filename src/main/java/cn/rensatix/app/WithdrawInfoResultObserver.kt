/*
 * Passes the answer to the withdrawal-info request to the withdraw screen's LiveData as a
 * Resource.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.withdraw.WithdrawVM
import cn.cymenia.domin.bean.order.WithdrawInfoBean

/** Posts what can be withdrawn and the bound account, or an error. */
class WithdrawInfoResultObserver(val viewModel: WithdrawVM, private val liveData: MutableLiveData<Resource<WithdrawInfoBean>>, model: BaseViewModel) :
    BaseResponseObserver<ObjectResponse<WithdrawInfoBean>>(model) {
    override fun onSuccess(response: ObjectResponse<WithdrawInfoBean>) {
        // response.data is posted as it arrives, with no separate empty case.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs first, and then an error status with no data is posted.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
