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
        uiState.setCode(2)
        postState(uiState)
    }

    override fun showContent() {
        uiState.setCode(4)
        postState(uiState)
    }

    override fun showNetworkError() {
        uiState.setCode(6)
        postState(uiState)
    }

    override fun showEmpty() {
        uiState.setCode(5)
        postState(uiState)
    }

    override fun showError(msg: String) {
        if (msg.isNotEmpty()) {
            uiState.setCode(3)
            uiState.setContent(msg)
            postState(uiState)
        }
    }

    override fun showMessage(msg: String) {
        uiState.setCode(1)
        uiState.setContent(msg)
        postState(uiState)
    }

    private fun postState(event: MessageEvent) {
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
