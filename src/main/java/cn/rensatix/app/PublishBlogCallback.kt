/*
 * Reports a finished publish request to the LiveData as Resource2.Success(true); the view model
 * and loading flag go straight to BaseObserver.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.BaseResponse

/** Posts true once the backend has published the post. */
class PublishBlogCallback(
    private val model: BlogManagerViewModel,
    private val liveData: MutableLiveData<Resource2<Boolean>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<BaseResponse>(viewModel, showLoading) {
    /**
     * The response body is never read, so any result handed here counts as published.
     */
    override fun handleResult(result: BaseResponse) {
        liveData.value = Resource2.Success(true)
    }
}
