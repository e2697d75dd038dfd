package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import io.reactivex.Observable

/** Counts one more read of a find-goods content item. */
class ActionApi(private val api: FindGoodsApi = ApiFactory.getInstance().create(FindGoodsApi::class.java)) :
    UseCase<ActionApi.ActionReq, BaseResponse>() {

    /** The content item's id. */
    class ActionReq(val id: Int) : EmptyRequest()

    override fun execute(request: ActionReq): Observable<BaseResponse> = api.addContentReadCount(request.id)
}
