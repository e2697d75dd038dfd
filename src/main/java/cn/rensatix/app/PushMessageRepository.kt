package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.user.PushMessageBean
import io.reactivex.Observable

/** Loads one page of the user's messages of one type (msg/queryUserMessage). */
class PushMessageRepository(private val userRepository: UserRepository2 = ServiceProvider2.provideShopApi()) :
    UseCase<PushMessageRepository.Builder, ListResponse<PushMessageBean>>() {
    override fun execute(request: Builder): Observable<ListResponse<PushMessageBean>> = userRepository.getPushMessages(request)

    fun fetchMessages(request: Builder, callback: MessageListCallback) = execute(request, callback)

    fun cancelMessages() = dispose()

    /** The message type (sent as the query's type) and the page. */
    class Builder(val userId: String) : PagingBase()
}
