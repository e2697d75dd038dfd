package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

/** Reads a cross-border goods' detail. */
class HaitaoDetailUseCase(
    private val goodsRepository: GoodsRepository = ServiceProvider2.provideOrderApi()
) : UseCase<HaitaoDetailUseCase.HaitaoDetailRequest, ObjectResponse<HaitaoDetailBean>>() {

    override fun execute(request: HaitaoDetailRequest): ApiFlow<ObjectResponse<HaitaoDetailBean>> =
        goodsRepository.haitaoDetail(request)

    /** @param id the goods' id */
    data class HaitaoDetailRequest(val id: Long) : EmptyRequest()
}
