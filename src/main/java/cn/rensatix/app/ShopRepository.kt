package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean

/** The shop calls the shop use cases make. */
interface ShopRepository {
    fun getShopDetail(request: ShopDetailRequest): ApiFlow<ObjectResponse<XtShopDetailBean>>

    fun submitShopAction(request: ShopActionRequest): ApiFlow<BaseResponse>
}
