package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean

class CouponQueryUseCase(private val couponRepository: CouponRepository) : UseCase<CouponQueryUseCase.GoodsCouponReq, ListResponse<QueryCouponBean>>() {

    /**
     * Delegates to the repository with the request unchanged.
     */
    override fun execute(request: GoodsCouponReq): ApiFlow<ListResponse<QueryCouponBean>> {
        return couponRepository.queryCoupons(request)
    }

    /**
     * Paging fields are inherited from PagingBase, and prodId is the only extra parameter.
     */
    data class GoodsCouponReq(var prodId: Long) : PagingBase()
}
