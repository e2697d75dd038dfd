/*
 * Feeds the coupon sheet's LiveData from the successful answer to one page request.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.coupon.vm.CouponGoodsListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean

/**
 * Posts one page of a goods' coupons.
 */
class CouponListCallback(
    private val vm: CouponGoodsListVM,
    private val liveData: MutableLiveData<Resource<List<QueryCouponBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<QueryCouponBean>>(model) {
    override fun onSuccess(response: ListResponse<QueryCouponBean>) {
        // A response without data posts an empty list. Observers then get a success with no items
        // instead of a null list.
        liveData.value = Resource.success(response.data.orEmpty())
    }
}
