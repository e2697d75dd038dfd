/*
 * Posts the user's coupon pages to the list's LiveData when the request succeeds.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.coupon.vm.CouponQueryListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean

/**
 * Posts one page of the user's coupons.
 */
class CouponQueryCallback(
    private val vm: CouponQueryListVM,
    private val liveData: MutableLiveData<Resource<List<QueryCouponBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<QueryCouponBean>>(model) {
    override fun onSuccess(response: ListResponse<QueryCouponBean>) {
        // A page with no data posts an empty list, so the list screen never receives a null list
        // on success.
        liveData.value = Resource.success(response.data.orEmpty())
    }
}
