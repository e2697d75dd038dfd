/*
 * Feeds the banner and unread-count LiveData from an RxJava request wrapped in ObjectResponse.
 * Success unwraps the payload and posts it. Failure posts an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsBannerAndUnreadCountBean

/** Posts the find-goods banners, or an error. */
class FindGoodsBannerObserver(
    private val viewModel: FindGoodsVM,
    private val liveData: MutableLiveData<Resource<FindGoodsBannerAndUnreadCountBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<FindGoodsBannerAndUnreadCountBean>>(model) {
    override fun handleResult(response: ObjectResponse<FindGoodsBannerAndUnreadCountBean>) {
        // Only the wrapper's data is posted, so the code and message stop here.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // super.onError runs first, so the base class handles the failure before observers see the
        // error state.
        liveData.value = Resource.error(null)
    }
}
