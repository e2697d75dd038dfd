/*
 * Maps a message list response onto the LiveData. A non-empty list becomes success. An empty or
 * null list, or any thrown error, becomes an error with null data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.msg.MessageVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.user.PushMessageBean

class MessageListCallback(private val viewModel: MessageVM, private val liveData: MutableLiveData<Resource<List<PushMessageBean>>>, model: BaseViewModel) : BaseResponseObserver<ListResponse<PushMessageBean>>(model) {
    override fun handleResult(response: ListResponse<PushMessageBean>) {
        // An empty list is reported the same way as a failed request.
        if (response.data.isNullOrEmpty()) {
            liveData.value = Resource.error(null)
        } else {
            liveData.value = Resource.success(response.data)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }

}
