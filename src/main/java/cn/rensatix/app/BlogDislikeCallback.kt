package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

/** Posts the post's new "disliked" state from the dislike endpoint. */
class BlogDislikeCallback(
    private val model: BlogManagerViewModel,
    private val liveData: MutableLiveData<Resource2<Boolean>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<GeneralStateWrapper>>(viewModel, showLoading) {
    override fun handleResult(result: ObjectResponse<GeneralStateWrapper>) {
        result.data?.let { liveData.value = Resource2.Success(ViewUtils.asBoolean(it.state)) }
    }
}
