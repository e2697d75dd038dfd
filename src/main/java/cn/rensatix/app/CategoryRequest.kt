package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean

/** Reads a first-level category's page: its banner and its sub-categories. */
class CategoryRequest(private val goodsRepository: GoodsRepositoryImpl = ServiceProvider2.provideOrderApi()) :
    UseCase<CategoryRequest.Params, ObjectResponse<XtSecondCategoryBean>>() {

    data class Params(val categoryId: Long) : EmptyRequest()

    override fun execute(request: Params): ApiFlow<ObjectResponse<XtSecondCategoryBean>> =
        goodsRepository.xtSecondCategory(request)
}
