/*
 * Supplies one page of withdrawal records to the UseCase base, which runs execute.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.mine.CashWithdrawRecordBean
import io.reactivex.Observable

/** Loads one page of the user's withdrawal records (withdraw/records). */
class RecordRepository(private val userApi: UserApi = ApiFactory.getInstance().create(UserApi::class.java)) :
    UseCase<PagingBase, ListResponse<CashWithdrawRecordBean>>() {
    /**
     * Only pageNo and pageSize from the request reach UserApi.getWithdrawRecords.
     */
    override fun execute(request: PagingBase): Observable<ListResponse<CashWithdrawRecordBean>> =
        userApi.getWithdrawRecords(request.pageNo, request.pageSize)
}
