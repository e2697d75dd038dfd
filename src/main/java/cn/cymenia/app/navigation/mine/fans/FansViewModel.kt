/*
 * Supplies data to the fans screens. Each request method builds a new MutableLiveData, starts the
 * matching use case with a callback that gets that LiveData and this view model, and returns it
 * for the caller to observe. Both use cases are created lazily on first use and disposed in
 * release.
 */
package cn.cymenia.app.navigation.mine.fans

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.FansSummaryUseCase
import cn.rensatix.app.FansUseCase
import cn.rensatix.app.PagingRepositoryFactory
import cn.rensatix.app.Resource
import cn.rensatix.app.SearchCallback
import cn.rensatix.app.SummaryCallback
import cn.rensatix.app.SummaryRepositoryFactory
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.bean.mine.FansSummaryBean

class FansViewModel : BaseViewModel() {

    private val pagingRepositoryLazy: Lazy<FansUseCase> = lazy(PagingRepositoryFactory)
    private val summaryRepositoryLazy: Lazy<FansSummaryUseCase> = lazy(SummaryRepositoryFactory)

    /*查询*/
    fun searchFans(req: FansUseCase.FansRequest, refresh: Boolean, loadMorePage: Boolean): MutableLiveData<Resource<List<FansBean>>> {
        // Paging state lives on the request, so it must be set before execute sends the request.
        req.setPagingParams(refresh, loadMorePage)
        return MutableLiveData<Resource<List<FansBean>>>().apply {
            pagingRepository.execute(req, SearchCallback(this@FansViewModel, this, this@FansViewModel))
        }
    }

    /*总览*/
    fun getFansSummary(): MutableLiveData<Resource<FansSummaryBean>> =
            MutableLiveData<Resource<FansSummaryBean>>().apply {
                summaryRepository.execute(EmptyRequest(), SummaryCallback(this@FansViewModel, this, this@FansViewModel))
            }

    override fun release() {
        // Reading these properties here creates any use case not yet built, so dispose runs on
        // both every time.
        pagingRepository.dispose()
        summaryRepository.dispose()
    }

    private val pagingRepository: FansUseCase get() = pagingRepositoryLazy.value
    private val summaryRepository: FansSummaryUseCase get() = summaryRepositoryLazy.value
}
