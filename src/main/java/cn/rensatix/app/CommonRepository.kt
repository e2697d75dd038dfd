package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.MaterialBean
import cn.cymenia.domin.bean.common.InvitePosterBean
import cn.cymenia.domin.bean.common.MineToolsBean
import io.reactivex.Observable

/** The common service calls: the invite poster, the mine page's tools and the circle's material list. */
interface CommonRepository {
    fun getInvitePoster(request: EmptyRequest): Observable<ObjectResponse<InvitePosterBean>>

    fun getMineTools(request: EmptyRequest): Observable<ObjectResponse<MineToolsBean>>

    fun getMaterialList(request: MaterialListUseCase.GetMaterialListReq): Observable<ObjectResponse<MaterialBean>>
}
