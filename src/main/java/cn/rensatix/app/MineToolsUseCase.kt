/*
 * Fetches the mine tools data by handing the empty request straight to
 * CommonRepository.getMineTools, adding no mapping.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.MineToolsBean
import io.reactivex.Observable

class MineToolsUseCase(private val commonRepository: CommonRepository) :
    UseCase<EmptyRequest, ObjectResponse<MineToolsBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<MineToolsBean>> =
        commonRepository.getMineTools(request)
}
