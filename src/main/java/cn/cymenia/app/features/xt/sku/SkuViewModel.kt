/*
 * Loads one SKU by id and returns it as LiveData. fetchSku runs the request on the IO scheduler
 * and delivers results on the main thread to SkuObserver3, which posts into the returned LiveData.
 * The subscription goes to addDisposable. Each call creates a new LiveData, so callers must
 * observe the instance they get back.
 */
package cn.cymenia.app.features.xt.sku

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.Resource2
import cn.rensatix.app.SkuObserver3
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.sku.XtSkuBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SkuViewModel : DisposableViewModel() {
    private val repository = RetrofitManager.repository.secondService
    fun fetchSku(skuId: Long): MutableLiveData<Resource2<XtSkuBean>> {
        val data = MutableLiveData<Resource2<XtSkuBean>>()
        addDisposable(
            repository.getSku(skuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    subscribeWith(SkuObserver3(this@SkuViewModel, data, this@SkuViewModel))
                }
        )
        return data
    }
}
