/*
 * Receives the share card Single's outcome and sets it on the LiveData: the path on success, or an
 * error carrying the exception's message.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import io.reactivex.observers.DisposableSingleObserver

/** Posts the composed share card's path, or the failure. */
class ShareImageObserver(private val liveData: MutableLiveData<Resource<String>>) : DisposableSingleObserver<String>() {
    override fun onSuccess(path: String) {
        liveData.value = Resource.success(path)
    }

    override fun onError(e: Throwable) {
        liveData.value = Resource.error(null, e.message)
    }
}
