/*
 * Posts a page of a coupon's goods onto the Resource LiveData on success. This class posts nothing
 * on failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.coupon.vm.CouponGoodsListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean

/**
 * Posts one page of a coupon's goods.
 */
class GoodsListCallback(
    private val vm: CouponGoodsListVM,
    private val liveData: MutableLiveData<Resource<List<QueryCouponGoodsBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<QueryCouponGoodsBean>>(model) {
    override fun onSuccess(response: ListResponse<QueryCouponGoodsBean>) {
        // A null list is posted as an empty one.
        liveData.value = Resource.success(response.data.orEmpty())
    }
}
