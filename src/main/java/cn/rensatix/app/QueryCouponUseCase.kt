/*
 * A use case that fetches a page of the user's coupons: execute hands the paging parameters to the
 * repository and returns its Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import io.reactivex.Observable

/**
 * By default the repository comes from CouponRepositoryImpl.obtain over a CouponApi service
 * created by the shared ApiClient; callers can pass another.
 */
class QueryCouponUseCase(couponRepository: CouponRepository = CouponRepositoryImpl.obtain(ApiClient.instance().createService(CouponApi::class.java))) : UseCase<PagingBase, ListResponse<QueryCouponBean>>() {
    val couponRepository: CouponRepository

    init {
        this.couponRepository = couponRepository
    }

    override fun execute(params: PagingBase): Observable<ListResponse<QueryCouponBean>> {
        return couponRepository.queryUserCoupons(params)
    }
}
