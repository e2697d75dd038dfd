/*
 * Each execute call gets a coupon API service from the shared ApiClient and queries one product's
 * coupons with the request's inherited paging fields.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean
import io.reactivex.Observable

class CouponQueryUseCase : UseCase<CouponQueryUseCase.CouponRequest, ListResponse<QueryCouponBean>>() {

    /**
     * Pages the coupons that can be claimed for one goods.
     */
    override fun execute(request: CouponRequest): Observable<ListResponse<QueryCouponBean>> {
        return ApiClient.instance().createService(CouponApi::class.java)
            .queryGoodsCoupons(request.prodId, request.pageNo, request.pageSize)
    }

    /**
     * Only prodId takes part in equals and hashCode; the paging fields live in PagingBase.
     */
    data class CouponRequest(var prodId: Long) : PagingBase()
}
