/*
 * Loads a SKU by id through a use case and callback, and also offers a coroutine path that fills a
 * LiveData from fetchSku.
 */
package cn.cymenia.app.features.xt.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.Resource
import cn.rensatix.app.XtSkuUseCase
import cn.rensatix.app.XtSkuResponseObserver
import cn.cymenia.app.base.viewmodel.CoroutineViewModel
import cn.cymenia.domin.bean.sku.XtSkuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Deprecated(message = "Use 'SkuViewModel'instead.")
class XtSkuVM : CoroutineViewModel() {
    private val skuApi: XtSkuUseCase by lazy { XtSkuUseCase() }

    fun loadSku(
        id: Long
    ): MutableLiveData<Resource<XtSkuBean>> {
        val liveData = MutableLiveData<Resource<XtSkuBean>>()
        val req = XtSkuUseCase.SkuRequest(id)
        skuApi.execute(req, XtSkuResponseObserver(this, liveData, this))
        return liveData
    }

    override fun release() {
        skuApi.release()
    }

    fun loadSkuAsync(): MutableLiveData<XtSkuBean> {
        val liveData = MutableLiveData<XtSkuBean>()
        // launch comes from CoroutineViewModel, and the assignment waits until fetchSku returns.
        launch {
            liveData.value = fetchSku()
        }
        return liveData
    }

    suspend fun fetchSku(): XtSkuBean? {
        // The block runs on the IO dispatcher, and its result returns to the calling coroutine's
        // context.
        return withContext(Dispatchers.IO) {
            XtSkuBean(null, null)
        }
    }

}
