package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean
import io.reactivex.Observable

/** Reads a page of one cross-border category's goods, with the category's banners. */
class SpecialGoodsListUseCase(
    private val goodsRepository: GoodsRepository = ServiceProvider2.provideOrderApi()
) : UseCase<SpecialGoodsListUseCase.SpecialGoodsListRequest, ObjectResponse<HaitaoGoodsListBean>>() {

    override fun execute(request: SpecialGoodsListRequest): Observable<ObjectResponse<HaitaoGoodsListBean>> =
        goodsRepository.haitaoGoodsListByCategory(request)

    /** @param categoryId the second-level category's id */
    data class SpecialGoodsListRequest(val categoryId: Int) : PagingBase()
}
