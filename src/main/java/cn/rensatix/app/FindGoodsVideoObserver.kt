/*
 * Feeds the video-page LiveData from an RxJava request wrapped in ObjectResponse. Success posts
 * the unwrapped page. Failure posts an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsVideoListBean

/** Posts one page of find-goods videos, or an error. */
class FindGoodsVideoObserver(
    private val viewModel: FindGoodsVM,
    private val liveData: MutableLiveData<Resource<FindGoodsVideoListBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<FindGoodsVideoListBean>>(model) {
    override fun handleResult(response: ObjectResponse<FindGoodsVideoListBean>) {
        // Only the wrapper's data reaches observers.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // The base error handling runs before the error state is posted.
        liveData.value = Resource.error(null)
    }
}
