package cn.rensatix.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A view model that reports its loading state to the screen as MessageEvents. */
interface LoadingHelper {
    fun getStateLiveData(): MutableLiveData<MessageEvent>

    fun loadingState(): LiveData<MessageEvent> = getStateLiveData()

    fun showLoading()

    fun showContent()

    fun showNetworkError()

    fun showEmpty()

    fun showError(msg: String)

    fun showMessage(msg: String)
}
