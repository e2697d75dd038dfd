package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.utilities.ImageVM
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Adds each saved image to the media store; when all are saved posts success with the last path
 * and the saved-to-album message, or the failure. With loading, the wait message is then closed.
 */
class SaveImagesObserver(
    private val viewModel: ImageVM,
    private val loading: Boolean,
    private val data: MutableLiveData<Resource<String>>
) : Observer<String> {
    private var lastPath: String? = null

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(path: String) {
        scanMediaFile(path)
        lastPath = path
    }

    override fun onError(e: Throwable) {
        if (loading) viewModel.showLoading()
        data.value = Resource.error(null, e.message)
    }

    override fun onComplete() {
        if (loading) viewModel.showLoading()
        data.value = Resource.success(lastPath, XTWJApplication.context.getString(R.string.dialog_image_successfully_saved_to_album))
    }
}
