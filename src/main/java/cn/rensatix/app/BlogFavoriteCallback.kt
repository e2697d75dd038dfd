package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

/** Posts the post's favourite state and count from the collect endpoint. */
class BlogFavoriteCallback(
    private val model: BlogManagerViewModel,
    private val liveData: MutableLiveData<Resource2<GeneralStateWrapper>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<GeneralStateWrapper>>(viewModel, showLoading) {
    override fun handleResult(result: ObjectResponse<GeneralStateWrapper>) {
        result.data?.let { liveData.value = Resource2.Success(it) }
    }
}
