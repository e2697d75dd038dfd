package cn.cymenia.app.navigation.mine.invite

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.InvitePosterCallback
import cn.rensatix.app.InvitePosterUseCase
import cn.rensatix.app.RepoFactory
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.common.InvitePosterBean

/**
 * Supplies invite poster data: each getPosterLiveData call creates a new LiveData and starts a
 * use-case request whose callback receives that LiveData.
 */
class InviteFriendsVM : BaseViewModel() {
    /**
     * RepoFactory is the lazy initializer, so the use case is built on first access to repo;
     * release disposes it and builds it first if it was never used.
     */
    private val repoLazy = lazy(RepoFactory)

    override fun release() {
        repo.dispose()
    }

    fun getPosterLiveData(): MutableLiveData<Resource<InvitePosterBean>> {
        val liveData = MutableLiveData<Resource<InvitePosterBean>>()
        repo.execute(EmptyRequest(), InvitePosterCallback(this, liveData, this))
        return liveData
    }

    private val repo: InvitePosterUseCase get() = repoLazy.value
}
