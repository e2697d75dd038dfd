package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import io.reactivex.observers.DisposableObserver

/** Posts a combined answer to the LiveData: Success with its data when code is 1, else Error. */
class ResourceObserver<T>(private val liveData: MutableLiveData<Resource2<T>>) :
    DisposableObserver<ResponseWrapper<T>>() {

    override fun onNext(t: ResponseWrapper<T>) {
        val data = t.data
        liveData.value = if (t.code == 1 && data != null) Resource2.Success(data) else Resource2.Error(null)
    }

    override fun onError(e: Throwable) {
        liveData.value = Resource2.Error(null)
    }

    override fun onComplete() {}
}
