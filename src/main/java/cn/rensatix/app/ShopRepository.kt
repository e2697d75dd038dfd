/*
 * Each method takes a request object wrapping one shop id and returns the server's answer as an
 * RxJava Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean
import io.reactivex.Observable

/** The shop calls the shop use cases make. */
interface ShopRepository {
    fun getShopDetail(request: ShopDetailRequest): Observable<ObjectResponse<XtShopDetailBean>>

    fun submitShopAction(request: ShopActionRequest): Observable<BaseResponse>
}
