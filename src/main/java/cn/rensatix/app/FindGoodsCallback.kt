/*
 * Writes a find-goods response to the LiveData as a success, and any error as an error with null
 * data, after the base observer has handled it.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsListBean

class FindGoodsCallback(private val viewModel: FindGoodsVM, private val liveData: MutableLiveData<Resource<FindGoodsListBean>>, model: BaseViewModel) : BaseResponseObserver<ObjectResponse<FindGoodsListBean>>(model) {
    override fun handleResult(response: ObjectResponse<FindGoodsListBean>) {
        // The data is wrapped as is, even when it is null.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base handling runs first; the error value is posted after it.
        super.onError(e)
        liveData.value = Resource.error(null)
    }

}
