/*
 * Serves goods, category, share and order requests by unpacking each request object into the
 * matching GoodsApi call's arguments and returning that call's Observable unchanged, with no
 * caching or mapping. Methods taking EmptyRequest ignore it. One instance is shared through
 * getInstance, which builds it lazily under a lock.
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

class GoodsRepositoryImpl(
    private val goodsApi: GoodsApi
) : GoodsRepository {

    companion object {

        /**
         * Volatile, so a thread reading it outside the lock sees a fully set reference.
         */
        @Volatile
        private var instance: GoodsRepositoryImpl? = null

        /**
         * Checks once without locking and again inside synchronized, so concurrent first calls
         * build only one instance; the goodsApi given on the first successful call is kept, and
         * later arguments are ignored.
         */
        fun getInstance(
            goodsApi: GoodsApi
        ) = instance ?: synchronized(this) {
            instance ?: GoodsRepositoryImpl(goodsApi).also {
                instance = it
            }
        }
    }

    override fun haitaoHomepage(request: EmptyRequest): Observable<ObjectResponse<HaitaoHomepageBean>> =
        goodsApi.haitaoHomepage()

    override fun xtSku(request: XtSkuUseCase.SkuRequest): Observable<ObjectResponse<XtSkuBean>> =
        goodsApi.xtSku(request.goodsId)

    override fun vipGoodsDetail(request: GetVipGoodsDetailUseCase.VipGoodsDetailRequest): Observable<ObjectResponse<VipGoodsDetailBean>> =
        goodsApi.vipGoodsDetail(request.id)

    /**
     * Arguments go in the order quantity, addressId, couponId, remark, which must match the
     * GoodsApi parameter order.
     */
    override fun xtCreateOrder(req: GoodsDetailRequest.Params): Observable<ObjectResponse<XtCreateOrderBean>> =
        goodsApi.xtCreateOrder(req.quantity, req.addressId, req.couponId, req.remark)

    override fun xtGoodsList(request: XtGoodsListUseCase.XtGoodsListReq): Observable<ListResponse<XtGoodsListBean>> =
        goodsApi.xtGoodsList(
            request.backCategoryId,
            request.sortType,
            request.storeFontCategoryId,
            request.storeId,
            request.pageNo,
            request.pageSize
        )

    override fun xtSecondCategory(request: CategoryRequest.Params): Observable<ObjectResponse<XtSecondCategoryBean>> =
        goodsApi.xtSecondCategory(request.categoryId)

    override fun xtFirstCategories(request: EmptyRequest): Observable<ListResponse<XtFirstCategoryBean>> =
        goodsApi.xtFirstCategories()

    override fun goodsShare(request: ShareGoodsUseCase.ShareRequest): Observable<ObjectResponse<GoodsShareBean>> =
        goodsApi.goodsShare(request.shareId, request.goodsType, request.shareType)

    override fun haitaoDetail(request: HaitaoDetailUseCase.HaitaoDetailRequest): Observable<ObjectResponse<HaitaoDetailBean>> =
        goodsApi.haitaoDetail(request.id)

    override fun haitaoGoodsListByCategory(request: SpecialGoodsListUseCase.SpecialGoodsListRequest): Observable<ObjectResponse<HaitaoGoodsListBean>> =
        goodsApi.haitaoGoodsListByCategory(request.categoryId, request.pageNo, request.pageSize)

    override fun haitaoGoodsList(request: HaitaoGoodsListUseCase.HaitaoGoodsListRequest): Observable<ObjectResponse<HaitaoGoodsListBean>> =
        goodsApi.haitaoGoodsList(
            request.firstCatId,
            request.secondCatId,
            request.pageNo,
            request.pageSize
        )

    /**
     * Passes the request's first and second values positionally as the two query arguments.
     */
    override fun vipGoodsDetailByParams(request: OrderRequest.OrderRequestParam): Observable<ObjectResponse<VipGoodsDetailBean>> =
        goodsApi.vipGoodsDetailByParams(request.first, request.second)

}
