/*
 * A use case that passes the empty request unchanged to orderRepository.getWithdrawInfo and
 * returns that Observable.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.WithdrawInfoBean
import io.reactivex.Observable

class WithdrawInfoUseCase(private val orderRepository: OrderRepository)
    :UseCase<EmptyRequest,ObjectResponse<WithdrawInfoBean>>(){
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<WithdrawInfoBean>> = orderRepository.getWithdrawInfo(request)
}
