package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.InvitePosterBean

class InvitePosterUseCase(@JvmField val commonRepository: CommonRepository) :
    UseCase<EmptyRequest, ObjectResponse<InvitePosterBean>>() {
    /**
     * Delegates to the repository unchanged; the empty request carries no parameters.
     */
    override fun execute(request: EmptyRequest): ApiFlow<ObjectResponse<InvitePosterBean>> =
        commonRepository.getInvitePoster(request)
}
