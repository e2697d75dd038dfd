/*
 * Receives a string-list upload response and posts its data list to resultData as
 * Resource2.Success, passing viewModel and isHandleLoading on to BaseObserver.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.UploadFileViewModel
import cn.cymenia.domin.bean.base.ListResponse

class UploadFileObserver(
    private val uploadViewModel: UploadFileViewModel,
    private val resultData: MutableLiveData<Resource2<List<String>>>,
    viewModel: BaseViewModel,
    isHandleLoading: Boolean
) : BaseObserver<ListResponse<String>>(viewModel, isHandleLoading) {
    override fun handleResult(response: ListResponse<String>) {
        response.data?.let {
            // This is LiveData setValue, so it must run on the main thread.
            resultData.value = Resource2.Success(it)
        } ?: run {
            // nothing is posted when the response carries no data
            Resource2.Loading
        }
    }
}
