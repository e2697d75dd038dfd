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

/** The goods reads (self-operated, cross-border, member goods) and the share and order calls that the goods use cases make. */
interface GoodsRepository {
    fun haitaoHomepage(request: EmptyRequest): ApiFlow<ObjectResponse<HaitaoHomepageBean>>

    fun xtSku(request: XtSkuUseCase.SkuRequest): ApiFlow<ObjectResponse<XtSkuBean>>

    fun vipGoodsDetail(request: GetVipGoodsDetailUseCase.VipGoodsDetailRequest): ApiFlow<ObjectResponse<VipGoodsDetailBean>>

    fun xtCreateOrder(req: GoodsDetailRequest.Params): ApiFlow<ObjectResponse<XtCreateOrderBean>>

    fun xtGoodsList(request: XtGoodsListUseCase.XtGoodsListReq): ApiFlow<ListResponse<XtGoodsListBean>>

    fun xtSecondCategory(request: CategoryRequest.Params): ApiFlow<ObjectResponse<XtSecondCategoryBean>>

    fun xtFirstCategories(request: EmptyRequest): ApiFlow<ListResponse<XtFirstCategoryBean>>

    fun goodsShare(request: ShareGoodsUseCase.ShareRequest): ApiFlow<ObjectResponse<GoodsShareBean>>

    fun haitaoDetail(request: HaitaoDetailUseCase.HaitaoDetailRequest): ApiFlow<ObjectResponse<HaitaoDetailBean>>

    fun haitaoGoodsListByCategory(request: SpecialGoodsListUseCase.SpecialGoodsListRequest): ApiFlow<ObjectResponse<HaitaoGoodsListBean>>

    fun haitaoGoodsList(request: HaitaoGoodsListUseCase.HaitaoGoodsListRequest): ApiFlow<ObjectResponse<HaitaoGoodsListBean>>

    fun vipGoodsDetailByParams(request: OrderRequest.OrderRequestParam): ApiFlow<ObjectResponse<VipGoodsDetailBean>>
}
