/*
 * Saves image URLs to the album and builds a goods share image, doing the work on the io scheduler
 * and posting results to the main thread through LiveData. Saving maps each URL through
 * GlideImageSaver and lets SaveImagesObserver, which gets this view model and the loading flag,
 * report the outcome. Sharing creates a QR code task and a background task and passes them to
 * ShareImageComposer along with the view and the bean.
 */
package cn.cymenia.app.utilities

import android.view.View
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import cn.rensatix.app.GlideImageSaver
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.rensatix.app.QrCodeBitmapCreator
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import cn.rensatix.app.SaveImagesObserver
import cn.rensatix.app.ShareBackgroundBitmapCreator
import cn.rensatix.app.ShareImageComposer
import cn.rensatix.app.ShareImageObserver
import cn.rensatix.app.SingleTask
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.goods.GoodsShareBean
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ImageVM : DisposableViewModel() {

    private var disposable: Disposable? = null

    override fun release() {
        super.release()
        disposable?.dispose()
    }

    fun saveImagesToAlbum(images: List<String>, loading: Boolean = true): MutableLiveData<Resource<String>> {
        if (loading) showMessage(getStringById(R.string.dialog_saving_image_to_album_please_wait))
        val data = MutableLiveData<Resource<String>>()
        // An empty list completes at once, without any save calls.
        Observable
            .fromIterable(images)
            .map(GlideImageSaver)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveImagesObserver(this, loading, data))
        return data
    }

    fun shareGoodsImage(data: GoodsShareBean, view: View, goodUrl: String? = null): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        val saveQrCode = SingleTask.create(QrCodeBitmapCreator(goodUrl, data))
        val saveQrCodeBg = SingleTask.create(ShareBackgroundBitmapCreator(data))
        // The zipped result is observed on the main thread, where ShareImageObserver writes into
        // liveData.
        val disposable = SingleTask
            .zip(saveQrCode, saveQrCodeBg, ShareImageComposer(view, data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShareImageObserver(liveData))
        // Handed to the base class through addDisposable rather than stored in the disposable
        // field.
        addDisposable(disposable)
        return liveData
    }

}
