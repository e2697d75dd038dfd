package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.observers.DisposableObserver

/**
 * Posts the answer to a coupon claim: success, or an error carrying the backend's message.
 */
class CouponExchangeCallback(
    private val liveData: MutableLiveData<Resource<BaseResponse>>
) : DisposableObserver<BaseResponse>() {
    override fun onNext(t: BaseResponse) {
        liveData.value = if (1 == t.code) Resource.success(t) else Resource.error(t, t.msg)
    }

    override fun onError(e: Throwable) {
        liveData.value = Resource.error(null, e.message)
    }

    override fun onComplete() {
    }
}
