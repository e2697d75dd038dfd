package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsBannerAndUnreadCountBean
import io.reactivex.Observable

/** Find-goods banners and unread count. */
class BannerApi(private val api: FindGoodsApi = ApiFactory.getInstance().create(FindGoodsApi::class.java)) :
    UseCase<EmptyRequest, ObjectResponse<FindGoodsBannerAndUnreadCountBean>>() {

    override fun execute(request: EmptyRequest): Observable<ObjectResponse<FindGoodsBannerAndUnreadCountBean>> =
        api.getFindGoodsBanner()
}
