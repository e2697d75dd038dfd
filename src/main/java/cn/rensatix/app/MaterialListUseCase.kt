/*
 * Use case that hands a paged material-list request to the common repository and returns its
 * Observable unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.MaterialBean
import io.reactivex.Observable

class MaterialListUseCase constructor(private val commonRepository: CommonRepository) :
    UseCase<MaterialListUseCase.GetMaterialListReq, ObjectResponse<MaterialBean>>() {
    /**
     * Being a data class, equality and hashCode use only cateType and cateId, not fields inherited
     * from PagingBase.
     */
    data class GetMaterialListReq constructor(
        var cateType: Int,
        var cateId: Int
    ) : PagingBase()

    override fun execute(request: GetMaterialListReq): Observable<ObjectResponse<MaterialBean>> {
        return commonRepository.getMaterialList(request)
    }
}
