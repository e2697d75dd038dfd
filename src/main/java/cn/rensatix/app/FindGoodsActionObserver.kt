/*
 * Turns a bare response (code and message) into a Resource on the given LiveData. Success posts
 * the whole response. Failure posts an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import cn.cymenia.domin.bean.base.BaseResponse

/** Posts the read-count answer, or an error. */
class FindGoodsActionObserver(
    private val viewModel: FindGoodsVM,
    private val liveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseResponseObserver<BaseResponse>(model) {
    override fun handleResult(response: BaseResponse) {
        liveData.value = Resource.success(response)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // The base handling runs before observers see the error state.
        liveData.value = Resource.error(null)
    }
}
