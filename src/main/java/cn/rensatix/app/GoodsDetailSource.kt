package cn.rensatix.app

import cn.rensatix.app.CpsGoodsDetailUseCase.CpsGoodsDetailRequest
import cn.rensatix.app.CpsGoodsDetailUseCase2.CpsDetailRequest
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import io.reactivex.Observable

/** Where the CPS goods detail use cases read a goods' detail, by platform and id or by id alone. */
interface GoodsDetailSource {
    fun fetchGoodsDetail(request: CpsGoodsDetailRequest): Observable<ObjectResponse<CpsGoodsDetailBean>>

    fun fetchGoodsDetail(request: CpsDetailRequest): Observable<ObjectResponse<CpsGoodsDetailBean>>
}
