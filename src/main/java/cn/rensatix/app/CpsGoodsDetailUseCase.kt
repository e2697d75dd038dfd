/*
 * A use case that passes a platform and goods id request straight to
 * GoodsDetailSource.fetchGoodsDetail and returns its Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import io.reactivex.Observable

class CpsGoodsDetailUseCase(private val goodsRepo: GoodsDetailSource) : UseCase<CpsGoodsDetailUseCase.CpsGoodsDetailRequest, ObjectResponse<CpsGoodsDetailBean>>() {
    override fun execute(request: CpsGoodsDetailRequest): Observable<ObjectResponse<CpsGoodsDetailBean>> {
        return goodsRepo.fetchGoodsDetail(request)
    }

    /**
     * Its fields are var, so they can be reassigned after construction.
     */
    data class CpsGoodsDetailRequest(
        var platform: String,
        var goodsId: Long
    ) : EmptyRequest() {
        /**
         * Overrides the data-class toString with a shorter label.
         */
        override fun toString(): String {
            return "CpsGoodsDetailReq(platform=$platform, goodsId=$goodsId)"
        }
    }
}
