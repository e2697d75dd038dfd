/*
 * Declares the goods calls as Rx streams of one response each. Each takes a request object owned
 * by its use case or params class and answers an ObjectResponse holding one bean, or a
 * ListResponse for lists. Implementations decide transport and threading. Use cases such as
 * HaitaoDetailUseCase call these and hand the stream on.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean
import cn.cymenia.domin.bean.order.XtCreateOrderBean
import cn.cymenia.domin.bean.sku.XtSkuBean
import io.reactivex.Observable

/** The goods reads (self-operated, cross-border, member goods) and the share and order calls that the goods use cases make. */
interface GoodsRepository {
    /**
     * Takes the empty request and answers the single cross-border homepage object.
     */
    fun haitaoHomepage(request: EmptyRequest): Observable<ObjectResponse<HaitaoHomepageBean>>

    fun xtSku(request: XtSkuUseCase.SkuRequest): Observable<ObjectResponse<XtSkuBean>>

    fun vipGoodsDetail(request: GetVipGoodsDetailUseCase.VipGoodsDetailRequest): Observable<ObjectResponse<VipGoodsDetailBean>>

    /**
     * Order creation reuses the goods-detail request's params rather than a request type of its
     * own.
     */
    fun xtCreateOrder(req: GoodsDetailRequest.Params): Observable<ObjectResponse<XtCreateOrderBean>>

    /**
     * Answers a ListResponse, so callers get the goods as a list rather than a wrapping bean.
     */
    fun xtGoodsList(request: XtGoodsListUseCase.XtGoodsListReq): Observable<ListResponse<XtGoodsListBean>>

    fun xtSecondCategory(request: CategoryRequest.Params): Observable<ObjectResponse<XtSecondCategoryBean>>

    /**
     * The first-level categories also come back as a list, with no parameters.
     */
    fun xtFirstCategories(request: EmptyRequest): Observable<ListResponse<XtFirstCategoryBean>>

    fun goodsShare(request: ShareGoodsUseCase.ShareRequest): Observable<ObjectResponse<GoodsShareBean>>

    fun haitaoDetail(request: HaitaoDetailUseCase.HaitaoDetailRequest): Observable<ObjectResponse<HaitaoDetailBean>>

    /**
     * Answers the same bean type as haitaoGoodsList, but is keyed by the special-list request.
     */
    fun haitaoGoodsListByCategory(request: SpecialGoodsListUseCase.SpecialGoodsListRequest): Observable<ObjectResponse<HaitaoGoodsListBean>>

    fun haitaoGoodsList(request: HaitaoGoodsListUseCase.HaitaoGoodsListRequest): Observable<ObjectResponse<HaitaoGoodsListBean>>

    /**
     * A second way to get member goods detail, keyed by an order request's params instead of the
     * detail use case's request.
     */
    fun vipGoodsDetailByParams(request: OrderRequest.OrderRequestParam): Observable<ObjectResponse<VipGoodsDetailBean>>
}
