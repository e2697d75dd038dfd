/*
 * Wraps the repository's cross-border detail read as a UseCase keyed by the goods id. The
 * repository defaults to ServiceProvider2.provideOrderApi(), and callers may pass another.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean
import io.reactivex.Observable

/** Reads a cross-border goods' detail. */
class HaitaoDetailUseCase(
    private val goodsRepository: GoodsRepository = ServiceProvider2.provideOrderApi()
) : UseCase<HaitaoDetailUseCase.HaitaoDetailRequest, ObjectResponse<HaitaoDetailBean>>() {

    /**
     * Only delegates: no mapping or caching happens here.
     */
    override fun execute(request: HaitaoDetailRequest): Observable<ObjectResponse<HaitaoDetailBean>> =
        goodsRepository.haitaoDetail(request)

    /** @param id the goods' id */
    data class HaitaoDetailRequest(val id: Long) : EmptyRequest()
}
