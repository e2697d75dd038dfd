package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean
import io.reactivex.Observable

/** Reads a shop's page: its name, picture, followers and whether the user follows it. */
class ShopDetailUseCase(private val shopDetailApi: ShopApiRepository) :
    UseCase<ShopDetailUseCase.Req, ObjectResponse<XtShopDetailBean>>() {

    data class Req(val shopId: Long) : EmptyRequest()

    override fun execute(request: Req): Observable<ObjectResponse<XtShopDetailBean>> =
        shopDetailApi.getShopDetail(ShopDetailRequest(request.shopId))
}
