package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.utilities.CountDownSingleViewModel
import io.reactivex.observers.DisposableObserver

/** Posts each second left as Result.OnClock, then Result.Empty when the countdown ends, or Result.OnError. */
class CountDownSingleObserver(
    private val viewModel: CountDownSingleViewModel,
    private val data: MutableLiveData<Result<Long>>
) : DisposableObserver<Long>() {

    override fun onNext(t: Long) {
        data.value = Result.OnClock(t)
    }

    override fun onError(e: Throwable) {
        data.value = Result.OnError(e.message.orEmpty())
    }

    override fun onComplete() {
        data.value = Result.Empty
    }
}
