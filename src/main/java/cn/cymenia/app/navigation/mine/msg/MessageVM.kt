/*
 * Loads push messages and message summaries through two lazily created repositories. Each load
 * call makes a fresh MutableLiveData, hands it to the repository inside a callback and returns it,
 * so the caller observes the returned object for the result. release cancels both repositories'
 * requests.
 */
package cn.cymenia.app.navigation.mine.msg

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.MessageListCallback
import cn.rensatix.app.PushMessageRepository
import cn.rensatix.app.Resource
import cn.rensatix.app.SummaryListCallback
import cn.rensatix.app.SummaryRepository
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.user.GetMessageSummaryBean
import cn.cymenia.domin.bean.user.PushMessageBean

class MessageVM : BaseViewModel() {
    private val pushRepo : PushMessageRepository by lazy { PushMessageRepository() }
    private val summaryRepo : SummaryRepository by lazy { SummaryRepository() }

    fun loadPushMessages(
        req : PushMessageRepository.Builder,
        isPullRefresh : Boolean,
        isPullLoadMore : Boolean)
    : MutableLiveData<Resource<List<PushMessageBean>>>{
        // The builder gets the refresh and load-more flags before it is passed to the repository.
        req.setPagingParams(isPullRefresh,isPullLoadMore)
        val data = MutableLiveData<Resource<List<PushMessageBean>>>()
        // A new LiveData per call means observers of earlier calls never receive this call's
        // result.
        pushRepo.fetchMessages(req, MessageListCallback(this, data, this))
        return data
    }

    fun loadMessageSummary() : MutableLiveData<Resource<List<GetMessageSummaryBean>>>{
        val data = MutableLiveData<Resource<List<GetMessageSummaryBean>>>()
        summaryRepo.fetchSummary(EmptyRequest(),SummaryListCallback(this,data,this))
        return data
    }
    /**
     * Reading the lazy properties here creates a repository even if it was never used.
     */
    override fun release() {
        pushRepo.cancelMessages()
        summaryRepo.cancelSummary()
    }
}
