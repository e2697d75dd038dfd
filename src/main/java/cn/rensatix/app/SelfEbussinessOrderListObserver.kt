/*
 * Turns BaseResultObserver callbacks into LiveData updates: a success posts a success Resource
 * carrying the response, and an error runs the base handling, then posts an error Resource with no
 * data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessOrderListVM
import cn.cymenia.domin.bean.base.BaseResponse

class SelfEbussinessOrderListObserver(
    val viewModel: SelfEbussinessOrderListVM,
    val liveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) :
    BaseResultObserver<BaseResponse>(model) {
    override fun onSuccess(data: BaseResponse) {
        // LiveData.setValue must be called on the main thread.
        liveData.setValue(
            Resource.success(
                data = data
            )
        )
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs before observers see the error state.
        super.onError(e)
        liveData.setValue(Resource.error(null))
    }
}
