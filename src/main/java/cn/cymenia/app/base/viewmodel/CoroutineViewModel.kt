/*
 * Runs suspend blocks on the main dispatcher in a scope owned by the view model and lets them wait
 * on an Rx Observable. Clearing the view model cancels the job, which stops every coroutine
 * started through launch.
 */
package cn.cymenia.app.base.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AwaitObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import io.reactivex.Observable

/**
 * 协程 ViewModel
 */
abstract class CoroutineViewModel : BaseViewModel() {

    private val job = Job()

    /**
     * With Dispatchers.Main, each block starts on the main thread, so blocking work must switch
     * context itself.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private var loadingLiveData = MutableLiveData<Boolean>()

    override fun release() {

    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun launch(
        block: suspend () -> Unit,
    ) {
        scope.launch {
            block()
        }
    }

    suspend fun <T> awaitSingle(source: Observable<T>): T {
        // The coroutine stays suspended until the observer resumes the continuation it is given.
        return suspendCoroutine {
            source.subscribe(AwaitObserver(it, this@CoroutineViewModel, source))
        }
    }

}
