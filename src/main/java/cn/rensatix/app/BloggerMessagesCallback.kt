/*
 * Turns the outcome of the blogger-messages request into a LiveData state. A response with data
 * becomes Success. Null data or any error becomes Loading, which BloggerMessageObserver handles as
 * no page.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.BloggerMessageBean

/** Posts one page of the blogger's messages; a failure posts Loading so that paging stops. */
class BloggerMessagesCallback(
    private val model: BloggerViewModel,
    private val liveData: MutableLiveData<Resource2<BloggerMessageBean>>,
    viewModel: BaseViewModel
) : BaseObserver<ObjectResponse<BloggerMessageBean>>(viewModel) {
    override fun handleResult(result: ObjectResponse<BloggerMessageBean>) {
        result.data?.let { liveData.value = Resource2.Success(it) } ?: run { liveData.value = Resource2.Loading }
    }

    override fun onError(e: Throwable) {
        // The base handler runs before Loading is posted, so BaseObserver's error path is kept.
        super.onError(e)
        liveData.value = Resource2.Loading
    }
}
