/*
 * Posts one page of feed posts as Resource2.Success. A business error or a transport failure posts
 * Loading instead. isRefresh is also passed to the base observer as its second constructor
 * argument.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import cn.cymenia.domin.bean.circle.GeneralGoodStuffListWrapper

/** Posts one page of feed posts; a failed page posts Loading so that paging stops. */
class GoodStuffListCallback(
    private val model: GoodStuffViewModel,
    private val isRefresh: Boolean,
    private val liveData: MutableLiveData<Resource2<List<GeneralGoodStuffBean>>>,
    viewModel: BaseViewModel
) : BaseObserver<ObjectResponse<GeneralGoodStuffListWrapper>>(viewModel, isRefresh) {
    override fun handleResult(result: ObjectResponse<GeneralGoodStuffListWrapper>) {
        // A missing payload or list is posted as an empty Success, not as Loading.
        liveData.value = Resource2.Success(result.data?.goodStuffList ?: emptyList())
    }

    override fun handleBusinessError(result: ObjectResponse<GeneralGoodStuffListWrapper>) {
        // The business error's details go no further than this observer.
        liveData.value = Resource2.Loading
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The base error handling runs before Loading is posted.
        liveData.value = Resource2.Loading
    }
}
