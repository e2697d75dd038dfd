/*
 * Use case that forwards its empty request to the user repository's fans-summary call and returns
 * that Observable as is, with no threading or mapping added.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.mine.FansSummaryBean
import io.reactivex.Observable

class FansSummaryUseCase constructor(private val userRepository: UserRepository) :
    UseCase<EmptyRequest, ObjectResponse<FansSummaryBean>>() {

    override fun execute(request: EmptyRequest): Observable<ObjectResponse<FansSummaryBean>> {
        return userRepository.getFansSummary(request)
    }
}
