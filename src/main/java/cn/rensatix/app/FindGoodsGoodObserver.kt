/*
 * Publishes the outcome of a request into LiveData as a Resource2 state. It posts the response on
 * success and Loading on a thrown error or a refused answer.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.base.BaseResponse

class FindGoodsGoodObserver(
    @JvmField val vm: FindGoodsGoodVM,
    @JvmField val data: MutableLiveData<Resource2<BaseResponse>>,
    model: BaseViewModel
) : BaseObserver<BaseResponse>(model) {

    override fun onError(t: Throwable) {
        // The base error handling runs first, and only then is the state set.
        super.onError(t)
        data.value = Resource2.Loading
    }

    override fun handleResult(bean: BaseResponse) {
        data.value = Resource2.Success(bean)
    }

    override fun handleBusinessError(bean: BaseResponse) {
        // A refused answer is published as a failure.
        data.value = Resource2.Loading
    }
}
