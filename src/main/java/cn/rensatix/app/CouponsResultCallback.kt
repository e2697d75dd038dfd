/*
 * Fills the coupon sheet's LiveData from a goods' coupon list request, following BaseObserver's
 * split between results and business errors.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.coupon.XtCouponsViewModel
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.improve.bean.goods.MallCoupons

/**
 * Posts the coupons of a goods to the coupon sheet's list.
 */
class CouponsResultCallback(
    private val couponsViewModel: XtCouponsViewModel,
    model: BaseViewModel
) : BaseObserver<ListResponse<MallCoupons>>(model) {
    override fun handleResult(result: ListResponse<MallCoupons>) {
        // A missing list posts Success with no coupons.
        couponsViewModel.couponsLiveData.value = Resource2.Success(result.data.orEmpty())
    }

    override fun handleBusinessError(result: ListResponse<MallCoupons>) {
        // A business error posts Loading rather than an error state. Observers that act only on
        // Success therefore leave the list unchanged.
        couponsViewModel.couponsLiveData.value = Resource2.Loading
    }
}
