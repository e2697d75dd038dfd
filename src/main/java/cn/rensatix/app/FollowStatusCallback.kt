/*
 * Takes the follow toggle's answer and posts the new state to the LiveData as Resource2.Success.
 * The last constructor argument is handed to the base observer.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

/** Posts whether the blogger is now followed, from the follow toggle's answer. */
class FollowStatusCallback(
    private val model: BloggerViewModel,
    private val liveData: MutableLiveData<Resource2<Boolean>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<GeneralStateWrapper>>(viewModel, showLoading) {
    override fun handleResult(result: ObjectResponse<GeneralStateWrapper>) {
        // A response without data posts nothing. The server's state is turned into a Boolean by
        // ViewUtils.asBoolean.
        result.data?.let { liveData.value = Resource2.Success(ViewUtils.asBoolean(it.state)) }
    }
}
