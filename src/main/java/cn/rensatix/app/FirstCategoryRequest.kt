/*
 * The repository defaults to ServiceProvider2.provideOrderApi(); passing another one to the
 * constructor changes the source.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
import io.reactivex.Observable

/** Reads the self-operated mall's first-level categories with their second-level ones. */
class FirstCategoryRequest(private val goodsRepository: GoodsRepositoryImpl = ServiceProvider2.provideOrderApi()) :
    UseCase<EmptyRequest, ListResponse<XtFirstCategoryBean>>() {
    /**
     * The repository's Observable is returned as is; subscribing and threading are left to the
     * caller.
     */
    override fun execute(request: EmptyRequest): Observable<ListResponse<XtFirstCategoryBean>> =
        goodsRepository.xtFirstCategories(request)
}
