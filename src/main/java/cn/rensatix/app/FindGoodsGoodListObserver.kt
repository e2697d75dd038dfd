/*
 * Maps one page request's outcome onto a Resource2 LiveData. A payload posts Success. A missing
 * payload, a business error and a transport failure each post Loading instead.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean

/** Posts one page of recommended (or shop window) goods; a failure posts Loading so paging stops. */
class FindGoodsGoodListObserver(
    private val vm: FindGoodsGoodVM,
    private val liveData: MutableLiveData<Resource2<FindGoodsGoodListBean>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<FindGoodsGoodListBean>>(model) {
    override fun handleResult(result: ObjectResponse<FindGoodsGoodListBean>) {
        // A response with no data counts as a failure: Loading, not an empty Success.
        result.data?.let { liveData.value = Resource2.Success(it) } ?: run { liveData.value = Resource2.Loading }
    }

    override fun handleBusinessError(result: ObjectResponse<FindGoodsGoodListBean>) {
        // The business error's code and message are not posted, so observers can't tell this case
        // from a missing payload.
        liveData.value = Resource2.Loading
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The base error handling runs before Loading is posted.
        liveData.value = Resource2.Loading
    }
}
