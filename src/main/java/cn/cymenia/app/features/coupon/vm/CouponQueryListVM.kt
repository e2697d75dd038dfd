/*
 * Runs one paged coupon query: the paging flags are applied to the request, the request goes to a
 * lazily created service, and a fresh MutableLiveData is returned, filled through a callback that
 * also gets this view model; release disposes the service.
 */
package cn.cymenia.app.features.coupon.vm

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.CouponQueryCallback
import cn.rensatix.app.PagingBase
import cn.rensatix.app.QueryCouponUseCase
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.coupon.QueryCouponBean

class CouponQueryListVM : BaseViewModel() {

    private val queryService by lazy {
        QueryCouponUseCase()
    }

    fun queryCoupons(
        req: PagingBase, pullToRefresh: Boolean, loadMore: Boolean
    ): MutableLiveData<Resource<List<QueryCouponBean>>> {

        req.setPagingParams(pullToRefresh, loadMore)

        val liveData = MutableLiveData<Resource<List<QueryCouponBean>>>()

        queryService.execute(req, CouponQueryCallback(this, liveData, this))

        return liveData
    }

    override fun release() {
        queryService.dispose()
    }
}
