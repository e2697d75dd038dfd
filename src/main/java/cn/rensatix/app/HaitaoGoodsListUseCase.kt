/*
 * Provides a use case whose execute hands a paged request to the goods repository and returns its
 * observable response. The request needs a first category id, while the second may be null.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean
import io.reactivex.Observable

/**
 * 获取海淘商品列表
 */
class HaitaoGoodsListUseCase(private val goodsRepository: GoodsRepository) :
    UseCase<HaitaoGoodsListUseCase.HaitaoGoodsListRequest, ObjectResponse<HaitaoGoodsListBean>>() {

    /**
     * No mapping or error handling happens here; the repository's observable is returned as it is.
     */
    override fun execute(request: HaitaoGoodsListRequest): Observable<ObjectResponse<HaitaoGoodsListBean>> {
        return goodsRepository.haitaoGoodsList(request)
    }

    /**
     * @param firstCatId 一级分类
     * @param secondCatId 二级分类
     */
    data class HaitaoGoodsListRequest(var firstCatId: Int, var secondCatId: Int?) : PagingBase()
}
