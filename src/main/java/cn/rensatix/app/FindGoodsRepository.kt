package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.MaterialBean
import cn.cymenia.domin.bean.common.InvitePosterBean
import cn.cymenia.domin.bean.common.MineToolsBean
import io.reactivex.Observable

/** The common service calls (invite poster, the mine page's tools, the circle's material list) over FindGoodsApi. */
class FindGoodsRepository private constructor(private val api: FindGoodsApi, private val analytics: Analytics) : CommonRepository {

    override fun getInvitePoster(request: EmptyRequest): Observable<ObjectResponse<InvitePosterBean>> = api.getInvitePoster()

    override fun getMineTools(request: EmptyRequest): Observable<ObjectResponse<MineToolsBean>> = api.getUserTools()

    override fun getMaterialList(request: MaterialListUseCase.GetMaterialListReq): Observable<ObjectResponse<MaterialBean>> =
        api.listMaterial(request.cateType, request.cateId, request.pageNo, request.pageSize)

    companion object {
        @Volatile
        private var instance: FindGoodsRepository? = null

        /** The first arguments are kept; later calls return the same repository. */
        fun getInstance(api: FindGoodsApi, analytics: Analytics): FindGoodsRepository = instance ?: synchronized(this) {
            instance ?: FindGoodsRepository(api, analytics).also { instance = it }
        }
    }
}
