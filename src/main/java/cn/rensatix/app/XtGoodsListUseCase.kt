/*
 * Fetches an xt goods list by handing the request unchanged to GoodsRepository.xtGoodsList and
 * returning its Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import io.reactivex.Observable

/**
 *  商品列表
 */

class XtGoodsListUseCase(val goodsRepository: GoodsRepository) :
        UseCase<XtGoodsListUseCase.XtGoodsListReq, ListResponse<XtGoodsListBean>>() {


    override fun execute(request: XtGoodsListReq): Observable<ListResponse<XtGoodsListBean>> {
        return goodsRepository.xtGoodsList(request)
    }

    /**
     * All four filters are nullable and mutable, so a caller can leave any of them unset or change
     * them on the same request object.
     */
    data class XtGoodsListReq(
            var backCategoryId: Long?,
            var sortType: String?,
            var storeFontCategoryId: Long?, // 店铺分类
            var storeId: Long? //  店铺id
    ) : PagingBase()
}
