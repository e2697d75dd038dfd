/*
 * Use case that fetches the invite poster, passing the empty request straight to the common
 * repository and returning its observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.InvitePosterBean
import io.reactivex.Observable

class InvitePosterUseCase(@JvmField val commonRepository: CommonRepository) :
    UseCase<EmptyRequest, ObjectResponse<InvitePosterBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<InvitePosterBean>> =
        commonRepository.getInvitePoster(request)
}
