package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.sku.XtSkuBean

/** Reads a goods' attributes and SKUs. */
class XtSkuUseCase(private val goodsRepository: GoodsRepositoryImpl = ServiceProvider2.provideOrderApi()) :
    UseCase<XtSkuUseCase.SkuRequest, ObjectResponse<XtSkuBean>>() {

    data class SkuRequest(val goodsId: Long) : EmptyRequest()

    override fun execute(request: SkuRequest): ApiFlow<ObjectResponse<XtSkuBean>> =
        goodsRepository.xtSku(request)
}
