package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.sku.XtSkuBean

/** Reads a goods' attributes and SKUs. */
class SkuUseCase(private val goodsRepository: GoodsRepositoryImpl = ServiceProvider2.provideOrderApi()) :
    UseCase<SkuUseCase.Req, ObjectResponse<XtSkuBean>>() {

    data class Req(val goodsId: Long) : EmptyRequest()

    override fun execute(request: Req): ApiFlow<ObjectResponse<XtSkuBean>> =
        goodsRepository.xtSku(XtSkuUseCase.SkuRequest(request.goodsId))
}
