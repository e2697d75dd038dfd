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

/**
 * Maps each request object to the matching GoodsApi call, passing only the fields that endpoint
 * takes, with no caching or transformation.
 */
class GoodsRepositoryImpl(
    private val goodsApi: GoodsApi
) : GoodsRepository {

    companion object {

        @Volatile
        private var instance: GoodsRepositoryImpl? = null

        /**
         * Lazy singleton: the goodsApi of the first call is kept, and arguments of later calls are
         * ignored.
         */
        fun getInstance(
            goodsApi: GoodsApi
        ) = instance ?: synchronized(this) {
            instance ?: GoodsRepositoryImpl(goodsApi).also {
                instance = it
            }
        }
    }

    /**
     * EmptyRequest carries no fields, so nothing is forwarded.
     */
    override fun haitaoHomepage(request: EmptyRequest): ApiFlow<ObjectResponse<HaitaoHomepageBean>> =
        goodsApi.haitaoHomepage()

    override fun xtSku(request: XtSkuUseCase.SkuRequest): ApiFlow<ObjectResponse<XtSkuBean>> =
        goodsApi.xtSku(request.goodsId)

    override fun vipGoodsDetail(request: GetVipGoodsDetailUseCase.VipGoodsDetailRequest): ApiFlow<ObjectResponse<VipGoodsDetailBean>> =
        goodsApi.vipGoodsDetail(request.id)

    /**
     * The four Params fields are passed by position, so their order must match the parameter order
     * of xtCreateOrder.
     */
    override fun xtCreateOrder(req: GoodsDetailRequest.Params): ApiFlow<ObjectResponse<XtCreateOrderBean>> =
        goodsApi.xtCreateOrder(req.quantity, req.addressId, req.couponId, req.remark)

    /**
     * Arguments follow the GoodsApi parameter order, which must stay in step if either side is
     * reordered.
     */
    override fun xtGoodsList(request: XtGoodsListUseCase.XtGoodsListReq): ApiFlow<ListResponse<XtGoodsListBean>> =
        goodsApi.xtGoodsList(
            request.backCategoryId,
            request.sortType,
            request.storeFontCategoryId,
            request.storeId,
            request.pageNo,
            request.pageSize
        )

    override fun xtSecondCategory(request: CategoryRequest.Params): ApiFlow<ObjectResponse<XtSecondCategoryBean>> =
        goodsApi.xtSecondCategory(request.categoryId)

    override fun xtFirstCategories(request: EmptyRequest): ApiFlow<ListResponse<XtFirstCategoryBean>> =
        goodsApi.xtFirstCategories()

    override fun goodsShare(request: ShareGoodsUseCase.ShareRequest): ApiFlow<ObjectResponse<GoodsShareBean>> =
        goodsApi.goodsShare(request.shareId, request.goodsType, request.shareType)

    override fun haitaoDetail(request: HaitaoDetailUseCase.HaitaoDetailRequest): ApiFlow<ObjectResponse<HaitaoDetailBean>> =
        goodsApi.haitaoDetail(request.id)

    override fun haitaoGoodsListByCategory(request: SpecialGoodsListUseCase.SpecialGoodsListRequest): ApiFlow<ObjectResponse<HaitaoGoodsListBean>> =
        goodsApi.haitaoGoodsListByCategory(request.categoryId, request.pageNo, request.pageSize)

    override fun haitaoGoodsList(request: HaitaoGoodsListUseCase.HaitaoGoodsListRequest): ApiFlow<ObjectResponse<HaitaoGoodsListBean>> =
        goodsApi.haitaoGoodsList(
            request.firstCatId,
            request.secondCatId,
            request.pageNo,
            request.pageSize
        )

    /**
     * first and second are passed by position, so their meaning depends on the GoodsApi parameter
     * order.
     */
    override fun vipGoodsDetailByParams(request: OrderRequest.OrderRequestParam): ApiFlow<ObjectResponse<VipGoodsDetailBean>> =
        goodsApi.vipGoodsDetailByParams(request.first, request.second)

}
