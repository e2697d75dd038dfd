/*
 * Fetches goods detail for one goods id by passing the request straight to the repository's
 * fetchGoodsDetail and returning its Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import io.reactivex.Observable

class CpsGoodsDetailUseCase2 constructor(
    private val goodsRepo: GoodsDetailSource
) : UseCase<CpsGoodsDetailUseCase2.CpsDetailRequest, ObjectResponse<CpsGoodsDetailBean>>() {
    override fun execute(request: CpsDetailRequest): Observable<ObjectResponse<CpsGoodsDetailBean>> {
        return goodsRepo.fetchGoodsDetail(request)
    }

    /**
     * The request holds only the goods id.
     */
    data class CpsDetailRequest(val goodsId: Long) : EmptyRequest()
}
