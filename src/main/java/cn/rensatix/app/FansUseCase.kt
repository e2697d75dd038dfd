/*
 * Loads fans by passing the request straight to UserRepository2.getFans; FansRequest adds an
 * optional type and search word on top of PagingBase.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.mine.FansBean
import io.reactivex.Observable

class FansUseCase(private val userRepository: UserRepository2) :
    UseCase<FansUseCase.FansRequest, ListResponse<FansBean>>() {
    override fun execute(request: FansRequest): Observable<ListResponse<FansBean>> =
        userRepository.getFans(request)


    data class FansRequest(
        val type: String?,
        val searchWord: String?
    ) : PagingBase()
}
