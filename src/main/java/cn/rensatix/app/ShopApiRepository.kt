/*
 * A shop repository that forwards each request's shopId to ShopApi and returns its Observable
 * unchanged. A single instance is kept in the companion.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean
import io.reactivex.Observable

class ShopApiRepository private constructor(private val shopApi: ShopApi):ShopRepository{
    override fun getShopDetail(request: ShopDetailRequest): Observable<ObjectResponse<XtShopDetailBean>> = shopApi.getShopDetail(request.shopId)
    override fun submitShopAction(request: ShopActionRequest): Observable<BaseResponse> = shopApi.submitShopAction(request.shopId)

    companion object{
        private var INSTANCE:ShopApiRepository ? = null

        // The first call's shopApi is kept, and later arguments are ignored once INSTANCE is set.
        fun getInstance(shopApi:ShopApi):ShopApiRepository{
            val instance = INSTANCE

            if (instance!=null) return instance

            return ShopApiRepository(shopApi).also {
                INSTANCE = it
            }
        }
    }
}
