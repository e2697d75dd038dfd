/*
 * Requests goods share information from the first service of ServiceProvider2 and hands the
 * response to ShareCallback, which is given this ViewModel; callers observe shareLiveData2.
 */
package cn.cymenia.app.features.share

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.ShareCallback
import cn.rensatix.app.ShareInfoReq
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.goods.GoodsShareBean
import io.reactivex.schedulers.Schedulers

class ShareViewModel : DisposableViewModel() {
    private val repository = ServiceProvider2.getFirstService()
    internal val shareLiveData2 = MutableLiveData<Resource2<GoodsShareBean>>()

    /**
     * The request runs on the io scheduler, delivers on the main thread and keeps its Disposable
     * through addDisposable. Every call returns the same shareLiveData2, so repeated calls feed
     * one LiveData.
     */
    fun loadShareGoods(req: ShareInfoReq): MutableLiveData<Resource2<GoodsShareBean>> {
        addDisposable(repository.getShareInfo(req.shareId, req.platform, req.shareType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShareCallback(this, this, true)))
        return shareLiveData2
    }
}
