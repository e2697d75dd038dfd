/*
 * Gives view models one LiveData channel of UI state events that a screen observes to switch
 * between its displays. Each show method sets a code, and for errors and messages a text, on one
 * shared MessageEvent and posts it. onCleared then hands cleanup to the subclass release hook.
 */
package cn.cymenia.app.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.rensatix.app.LoadingHelper
import cn.rensatix.app.MessageEvent
import cn.rensatix.app.ThreadUtils

/**
 * ViewModel 基类
 */
abstract class BaseViewModel : ViewModel(), LoadingHelper {

    private val uiState = MessageEvent(-1)

    private val stateLiveData = MutableLiveData<MessageEvent>()

    abstract fun release()

    override fun getStateLiveData(): MutableLiveData<MessageEvent> = stateLiveData

    override fun showLoading() {
        uiState.code = 2
        postState(uiState)
    }

    override fun showContent() {
        uiState.code = 4
        postState(uiState)
    }

    override fun showNetworkError() {
        uiState.code = 6
        postState(uiState)
    }

    override fun showEmpty() {
        uiState.code = 5
        postState(uiState)
    }

    override fun showError(msg: String) {
        // An empty message posts nothing, so the previous state stays.
        if (msg.isNotEmpty()) {
            uiState.code = 3
            uiState.content = msg
            postState(uiState)
        }
    }

    override fun showMessage(msg: String) {
        uiState.code = 1
        uiState.content = msg
        postState(uiState)
    }

    private fun postState(event: MessageEvent) {
        // setValue delivers at once on the main thread; other threads must use postValue, which
        // hands the event to the main thread, and several quick posts there can merge into the
        // last one.
        if (ThreadUtils.isMainThread()) {
            stateLiveData.value = event
        } else {
            stateLiveData.postValue(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

}
