/*
 * Runs a countdown that keeps one observer at a time and feeds each tick into a LiveData through
 * LiveDataCallback. Starting a new countdown replaces the previous observer, and release or
 * cancelCountdown cancel only the current one.
 */
package cn.cymenia.app.utilities

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.CountdownObserver2
import cn.rensatix.app.LiveDataCallback
import cn.rensatix.app.RemainingTimeMapper
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@Deprecated(message = "This  is no longer being maintained.")
class CountdownViewModel : BaseViewModel() {

    private var disposable: CountdownObserver2? = null

    override fun release() {
        disposable?.cancel()
    }

    fun cancelCountdown() {
        release()
    }

    /**
     * The default of 59 gives 60 ticks, 0 through 59, because interval emits immediately and take
     * keeps second + 1 items.
     */
    fun startCountdown(second: Long = 59): MutableLiveData<Resource<Long>> {
        val data = MutableLiveData<Resource<Long>>()
        val countdownSubscriber = CountdownObserver2(LiveDataCallback(data))
        // Stored before subscribing so cancelCountdown reaches it; an earlier countdown is
        // stopped first, without posting its finish.
        disposable?.dispose()
        disposable = countdownSubscriber
        // No observeOn is applied here, so the observer receives ticks off the main thread.
        Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map(RemainingTimeMapper(second))//计算剩余时间
            .take(second + 1)
            .subscribeOn(Schedulers.io())
            .subscribe(countdownSubscriber)
        return data
    }

}
