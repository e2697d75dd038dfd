/*
 * Turns a coupon response into LiveData state. A code of 1 with data posts Success. Any other code
 * shows the message and posts Loading, and a failed request also posts Loading.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.improve.bean.goods.MallCoupons

// --- Coupon retrieval callback ---
class CouponsCallback(
    val couponsLiveData: MutableLiveData<Resource2<List<MallCoupons>>>
) : ResponseObserver<ResponseWrapper<List<MallCoupons>>>() {

    override fun onSuccess(t: ResponseWrapper<List<MallCoupons>>) {
        if (1 == t.code) {
            // When the code is 1 but data is null, nothing is posted and observers keep the
            // previous value.
            t.data?.let { couponsLiveData.value = Resource2.Success(it) }
        } else {
            showToast(t.msg)
            couponsLiveData.value = Resource2.Loading
        }
    }

    override fun onError(e: Throwable) {
        couponsLiveData.value = Resource2.Loading
    }
}
