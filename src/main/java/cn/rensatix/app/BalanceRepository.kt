package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.BanlanceInfoBean
import io.reactivex.Observable

/** Loads one page of the user's balance changes, of one platform type or of all (balance/records). */
class BalanceRepository(private val userApi: UserApi = ApiFactory.getInstance().create(UserApi::class.java)) :
    UseCase<BalanceRepository.BalanceParams, ListResponse<BanlanceInfoBean>>() {
    override fun execute(request: BalanceParams): Observable<ListResponse<BanlanceInfoBean>> =
        userApi.getBalanceRecords(request.type, request.pageNo, request.pageSize)

    /** type null asks for every type; the page starts at firstPage. */
    class BalanceParams(val type: String?, firstPage: Int) : PagingBase() {
        init {
            pageNo = firstPage
        }
    }
}
