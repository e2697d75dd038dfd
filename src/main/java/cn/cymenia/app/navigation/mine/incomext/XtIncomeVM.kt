/*
 * Serves the income screens with four fetches, each backed by its own lazily created repository.
 * Every fetch makes a fresh MutableLiveData, wraps it together with this view model in a typed
 * callback, starts the repository's execute with that callback, and returns the LiveData right
 * away for the caller to observe. Repositories are typed only through casts on access, and release
 * disposes all four.
 */
package cn.cymenia.app.navigation.mine.incomext

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ActivityIncomeCallback
import cn.rensatix.app.ActivityIncomeUseCase
import cn.rensatix.app.ActivityRepoFactory
import cn.rensatix.app.DefaultClientFactory
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.IncomeRepoFactory
import cn.rensatix.app.IncomeRequest
import cn.rensatix.app.IncomeRequestFactory
import cn.rensatix.app.MineIncomeCallback
import cn.rensatix.app.MineIncomeRepo
import cn.rensatix.app.MonthIncomeCallback
import cn.rensatix.app.MonthIncomeUseCase
import cn.rensatix.app.Resource
import cn.rensatix.app.XtIncomeCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean
import cn.cymenia.domin.bean.order.XtActivityIncomeBean
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

class XtIncomeVM : BaseViewModel() {

    /**
     * Each factory is passed to lazy as its initializer, so no repository is built until its
     * property is first read.
     */
    private val detailRepoLazy = lazy(IncomeRequestFactory)
    private val activityRepoLazy = lazy(ActivityRepoFactory.instance)
    private val incomeRepoLazy = lazy(IncomeRepoFactory.instance)
    private val monthRepoLazy = lazy(DefaultClientFactory.DEFAULT)

    /**
     * The cast runs on every read; a factory whose result is not the expected type throws
     * ClassCastException at the first fetch or at release.
     */
    private val detailRepo get() = detailRepoLazy.value as IncomeRequest
    private val activityRepo get() = activityRepoLazy.value as ActivityIncomeUseCase
    private val incomeRepo get() = incomeRepoLazy.value as MineIncomeRepo
    private val monthRepo get() = monthRepoLazy.value as MonthIncomeUseCase


    fun fetchIncomeDetail(req: IncomeRequest.IncomeDetailRequest): MutableLiveData<Resource<List<XtIncomeDetailBean>>> {
        // A new LiveData per call means each caller observes only the result of its own request.
        val data = MutableLiveData<Resource<List<XtIncomeDetailBean>>>()

        val callback = XtIncomeCallback(this, data, this)
        detailRepo.execute(req, callback)

        return data
    }

    fun fetchMineIncome(): MutableLiveData<Resource<MineIncomeDetailBean>> {
        val data = MutableLiveData<Resource<MineIncomeDetailBean>>()

        val callback = MineIncomeCallback(this, data, this)
        incomeRepo.execute(EmptyRequest(), callback)

        return data
    }

    fun fetchActivityIncome(
        req: ActivityIncomeUseCase.Request,
        isRefresh: Boolean,
        isLoadMore: Boolean
    ): MutableLiveData<Resource<List<XtActivityIncomeBean>>> {
        // Paging flags are written into the caller's request object before execute, so the request
        // that is sent already carries them.
        req.setPagingParams(isRefresh, isLoadMore)

        val data = MutableLiveData<Resource<List<XtActivityIncomeBean>>>()

        val callback = ActivityIncomeCallback(this, data, this)
        activityRepo.execute(req, callback)

        return data
    }

    fun fetchMonthIncome(
        req: MonthIncomeUseCase.MonthIncomeRequest
    ): MutableLiveData<Resource<MonthIncomeDetailBean>> {
        // The returned LiveData is the same instance the callback is built around.
        val data = MutableLiveData<Resource<MonthIncomeDetailBean>>()

        val callback = MonthIncomeCallback(this, data, this)
        monthRepo.execute(req, callback)

        return data
    }

    /**
     * Reading each property forces its lazy init, so a repository never used for a fetch is
     * created here only to be disposed.
     */
    override fun release() {
        detailRepo.dispose()
        activityRepo.dispose()
        incomeRepo.dispose()
        monthRepo.dispose()
    }
}
