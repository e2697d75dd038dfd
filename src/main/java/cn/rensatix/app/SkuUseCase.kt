/*
 * Turns a goods id into a request for that goods' SKU data through the goods repository, which by
 * default comes from ServiceProvider2.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.sku.XtSkuBean
import io.reactivex.Observable

/** Reads a goods' attributes and SKUs. */
class XtSkuUseCase(private val goodsRepository: GoodsRepositoryImpl = ServiceProvider2.provideOrderApi()) :
    UseCase<XtSkuUseCase.SkuRequest, ObjectResponse<XtSkuBean>>() {

    data class SkuRequest(val goodsId: Long) : EmptyRequest()

    override fun execute(request: SkuRequest): Observable<ObjectResponse<XtSkuBean>> =
        goodsRepository.xtSku(request)
}
