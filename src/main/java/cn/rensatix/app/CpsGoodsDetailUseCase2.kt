package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsGoodsDetailUseCase2 constructor(
    private val goodsRepo: GoodsDetailSource
) : ObservableUseCase<CpsGoodsDetailUseCase2.CpsTLJDetailReq, ObjectResponse<CpsGoodsDetailBean>>() {
    /**
     * The request, including goodsId, goes to the repository as is.
     */
    override fun execute(request: CpsTLJDetailReq): Observable<ObjectResponse<CpsGoodsDetailBean>> {
        return goodsRepo.cpsGoodsDetail(request)
    }

    /**
     * Subclasses EmptyRequest while carrying the goodsId the repository needs.
     */
    data class CpsTLJDetailReq(val goodsId: Long) : EmptyRequest()
}
