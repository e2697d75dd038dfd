/*
 * Exposes three coupon operations to the UI: two paged list queries and one exchange. Each hands
 * its request to its own lazily created service and returns a new MutableLiveData that the passed
 * callback fills. The list methods first apply the pull-to-refresh and load-more flags to the
 * request, then give the callback this view model twice alongside the LiveData, while the exchange
 * gives it only the LiveData. Callers must observe the instance each call returns, since every
 * call makes a new one, and release disposes all three services.
 */
package cn.cymenia.app.features.coupon.vm

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.CouponActionService
import cn.rensatix.app.CouponExchangeCallback
import cn.rensatix.app.CouponGoodsParams
import cn.rensatix.app.CouponListCallback
import cn.rensatix.app.CouponQueryUseCase
import cn.rensatix.app.GoodsListCallback
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean

class CouponGoodsListVM : BaseViewModel() {

    private val goodsService by lazy {
        CouponGoodsParams()
    }
    private val couponQueryService by lazy {
        CouponQueryUseCase()
    }
    private val couponActionService by lazy {
        CouponActionService()
    }

    fun queryCouponGoods(
        req: CouponGoodsParams.Request, pullToRefresh: Boolean, loadMore: Boolean
    ): MutableLiveData<Resource<List<QueryCouponGoodsBean>>> {

        req.setPagingParams(pullToRefresh, loadMore)

        val liveData = MutableLiveData<Resource<List<QueryCouponGoodsBean>>>()

        goodsService.execute(req, GoodsListCallback(this, liveData, this))

        return liveData
    }

    fun queryCoupons(
        req: CouponQueryUseCase.CouponRequest, pullToRefresh: Boolean, loadMore: Boolean
    ): MutableLiveData<Resource<List<QueryCouponBean>>> {

        req.setPagingParams(pullToRefresh, loadMore)

        val liveData = MutableLiveData<Resource<List<QueryCouponBean>>>()

        couponQueryService.execute(req, CouponListCallback(this, liveData, this))

        return liveData
    }

    fun exchangeCoupon(
        req: CouponActionService.ReceiveCouponParams
    ): MutableLiveData<Resource<BaseResponse>> {
        val liveData = MutableLiveData<Resource<BaseResponse>>()

        couponActionService.execute(req, CouponExchangeCallback(liveData))

        return liveData
    }

    /**
     * Reading each lazy property here creates any service not yet used, only so that it can be
     * disposed straight away.
     */
    override fun release() {
        goodsService.dispose()
        couponQueryService.dispose()
        couponActionService.dispose()
    }
}
