package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.user.GetMessageSummaryBean
import io.reactivex.Observable

/** Loads the message centre's summary: one row per message type with its unread count (msg/getMessageSummary). */
class SummaryRepository(private val userRepository: UserRepository2 = ServiceProvider2.provideShopApi()) :
    UseCase<EmptyRequest, ListResponse<GetMessageSummaryBean>>() {
    override fun execute(request: EmptyRequest): Observable<ListResponse<GetMessageSummaryBean>> = userRepository.getMessageSummary(request)

    fun fetchSummary(request: EmptyRequest, callback: SummaryListCallback) = execute(request, callback)

    fun cancelSummary() = dispose()
}
