package cn.cymenia.app.utilities

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import cn.rensatix.app.CountDownSingleMapper
import cn.rensatix.app.CountDownSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.rensatix.app.Result
import cn.cymenia.app.base.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CountDownSingleViewModel : BaseViewModel() {

    private var disposable: Disposable? = null

    private val earlierHandles = mutableListOf<Disposable>()

    override fun release() {
        disposeAll()
    }

    fun cancelCountDown() {
        disposeAll()
    }

    private fun disposeAll() {
        earlierHandles.forEach { it.dispose() }
        earlierHandles.clear()
        disposable?.dispose()
    }

    /**
     * Each call starts a separate countdown and returns its own LiveData for it.
     */
    fun countDown(second: Long = 60): MutableLiveData<Result<Long>> {
        val data = MutableLiveData<Result<Long>>()
        // Ticks once at once, then every second; take(second + 1) keeps that first tick too, so
        // the default 60 gives 61 values.
        disposable?.let { earlierHandles.add(it) }
        disposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map(CountDownSingleMapper(second))//计算剩余时间
            .take(second + 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CountDownSingleObserver(this, data))
        return data
    }

}
