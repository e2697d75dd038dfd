package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.XtHomePageDataBean
import io.reactivex.Observable

/** Reads the self-operated mall's home page: banners, channels, flash sale and new goods. */
class HomePageUseCase(private val api: FindGoodsApi = ApiClient.instance().createService(FindGoodsApi::class.java)) :
    UseCase<EmptyRequest, ObjectResponse<XtHomePageDataBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<XtHomePageDataBean>> = api.getHomePageInfo()
}
