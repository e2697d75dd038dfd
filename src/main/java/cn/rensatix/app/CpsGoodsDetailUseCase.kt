package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsGoodsDetailUseCase(private val goodsRepo: GoodsDetailSource) : StreamUseCase<CpsGoodsDetailUseCase.CpsGoodsDetailRequest, ObjectResponse<CpsGoodsDetailBean>>() {
    override fun execute(request: CpsGoodsDetailRequest): ResponseStream<ObjectResponse<CpsGoodsDetailBean>> {
        return goodsRepo.fetchCpsGoodsDetail(request)
    }

    /**
     * Fields are var, so changing a request after use also changes its equals and hashCode.
     */
    data class CpsGoodsDetailRequest(
        var platform: String,
        var goodsId: Long
    ) : EmptyRequest() {
        override fun toString(): String {
            return "CpsGoodsDetailReq(platform=$platform, goodsId=$goodsId)"
        }
    }
}
