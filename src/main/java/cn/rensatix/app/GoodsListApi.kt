package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsListBean
import io.reactivex.Observable

/** Find-goods list of one type, a page at a time. */
class GoodsListApi(private val api: FindGoodsApi = ApiFactory.getInstance().create(FindGoodsApi::class.java)) :
    UseCase<GoodsListApi.FindGoodsReq, ObjectResponse<FindGoodsListBean>>() {

    /** The list's type and page. */
    class FindGoodsReq(val type: Int) : PagingBase()

    override fun execute(request: FindGoodsReq): Observable<ObjectResponse<FindGoodsListBean>> =
        api.getFindGoodsList(request.type, request.pageNo, request.pageSize)
}
