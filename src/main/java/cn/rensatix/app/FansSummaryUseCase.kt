package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.mine.FansSummaryBean

class FansSummaryUseCase constructor(private val userRepository: UserRepository) :
    UseCase<EmptyRequest, ObjectResponse<FansSummaryBean>>() {

    /**
     * The request carries no parameters and goes to the repository unchanged.
     */
    override fun execute(request: EmptyRequest): ApiFlow<ObjectResponse<FansSummaryBean>> {
        return userRepository.getFansSummary(request)
    }
}
