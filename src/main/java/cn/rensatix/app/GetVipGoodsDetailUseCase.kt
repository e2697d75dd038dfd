/*
 * Use case that fetches VIP goods detail by passing its request, which holds only the goods id,
 * straight to the repository and adding no logic of its own.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import io.reactivex.Observable

class GetVipGoodsDetailUseCase(
    private val goodsRepository: GoodsRepository
) : UseCase<GetVipGoodsDetailUseCase.VipGoodsDetailRequest, ObjectResponse<VipGoodsDetailBean>>() {
    override fun execute(request: VipGoodsDetailRequest): Observable<ObjectResponse<VipGoodsDetailBean>> {
        return goodsRepository.vipGoodsDetail(request)
    }

    /**
     * As a data class, two requests with the same id compare equal.
     */
    data class VipGoodsDetailRequest(
        val id: Long
    ) : EmptyRequest()
}
