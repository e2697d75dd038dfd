/*
 * Loads goods details through coroutines launched by the view model. fetchGoodsDetail publishes
 * into the single shared detailLiveData. fetchGoodsDetailRaw creates a new LiveData on every call.
 * The two suspend functions switch to Dispatchers.IO and return nullable responses.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.FetchGoodsDetailCoroutine
import cn.rensatix.app.FetchGoodsDetailRawCoroutine
import cn.rensatix.app.GoodsDetailFetchCoroutine
import cn.rensatix.app.GoodsDetailSuspendLambda
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.CoroutineViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtGoodsDetailBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消费商品详情Vm
 */
class XtGoodsDetailVM : CoroutineViewModel() {

    /**
     * Shared by all fetchGoodsDetail calls, so repeated fetches post into the same instance.
     * Reassigning this var leaves existing observers attached to the old instance.
     */
    var detailLiveData: MutableLiveData<Resource<XtGoodsDetailBean>> = MutableLiveData()

    fun fetchGoodsDetail(goodsId: Long): MutableLiveData<Resource<XtGoodsDetailBean>> {
        launch(FetchGoodsDetailCoroutine(this, goodsId))
        return detailLiveData
    }

    fun fetchGoodsDetailRaw(goodsId: Long): MutableLiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        launch(FetchGoodsDetailRawCoroutine(this, goodsId, data))
        return data
    }

    /**
     * withContext runs the block object, built from this view model and goodsId, on the IO
     * dispatcher and suspends the caller until it returns.
     */
    suspend fun requestGoodsDetail(
        goodsId: Long
    ): ObjectResponse<XtGoodsDetailBean>? = withContext(Dispatchers.IO, GoodsDetailFetchCoroutine(this, goodsId))

    suspend fun requestGoodsAction(
        goodsId: Long
    ): BaseResponse? = withContext(Dispatchers.IO, GoodsDetailSuspendLambda(this, goodsId))
}
