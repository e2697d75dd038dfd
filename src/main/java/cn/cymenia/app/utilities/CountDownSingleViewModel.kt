/*
 * Runs one-second countdowns and delivers each tick to the main thread through a new LiveData for
 * each call. All subscriptions share one CompositeDisposable, so cancelCountDown and release stop
 * every running countdown at once.
 */
package cn.cymenia.app.utilities

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import cn.rensatix.app.CountDownSingleMapper
import cn.rensatix.app.CountDownSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.rensatix.app.Result
import cn.cymenia.app.base.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CountDownSingleViewModel : BaseViewModel() {

    // Every countdown started, so release and cancel stop them all.
    private val countdowns = CompositeDisposable()

    override fun release() {
        countdowns.clear()
    }

    fun cancelCountDown() {
        // clear() disposes the countdowns but leaves the container usable, so countDown still
        // works after a cancel.
        countdowns.clear()
    }

    fun countDown(second: Long = 60): MutableLiveData<Result<Long>> {
        val data = MutableLiveData<Result<Long>>()
        // interval fires at once, so take(second + 1) keeps ticks 0 through second; with the
        // default of 60 that is 61 ticks.
        countdowns.add(Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map(CountDownSingleMapper(second))//计算剩余时间
            .take(second + 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CountDownSingleObserver(this, data)))
        return data
    }

}
