/*
 * A use case for one first-level category's page. execute passes the category id request straight
 * to the goods repository's second-category call and returns its Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean
import io.reactivex.Observable

/** Reads a first-level category's page: its banner and its sub-categories. */
class CategoryRequest(private val goodsRepository: GoodsRepositoryImpl = ServiceProvider2.provideOrderApi()) :
    UseCase<CategoryRequest.Params, ObjectResponse<XtSecondCategoryBean>>() {

    data class Params(val categoryId: Long) : EmptyRequest()

    override fun execute(request: Params): Observable<ObjectResponse<XtSecondCategoryBean>> =
        goodsRepository.xtSecondCategory(request)
}
