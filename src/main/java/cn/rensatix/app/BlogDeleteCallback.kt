/*
 * Handles the response of a blog delete request, with the base view model and flag passed up to
 * BaseObserver.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class BlogDeleteCallback(
    val model: BlogManagerViewModel,
    val liveData: MutableLiveData<Resource2<Boolean>>,
    baseViewModel: BaseViewModel,
    flag: Boolean,
) : BaseObserver<BaseResponse>(baseViewModel, flag) {
    override fun handleResult(result: BaseResponse) {
        model.showError(result.msg)
        // Success(true) is posted right after the message is shown, whatever its text says.
        liveData.value = Resource2.Success(true)
    }
}
