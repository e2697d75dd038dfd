package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.features.goods.vm.XtGoodsDetailVM

/** Asks for a self-operated goods and posts the server's message: success for code 1, else an error. */
class FetchGoodsDetailRawCoroutine(
    private val vm: XtGoodsDetailVM,
    private val goodsId: Long,
    private val liveData: MutableLiveData<Resource<String>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = vm.requestGoodsAction(goodsId)
        if (response?.code == 1) {
            liveData.postValue(Resource.success(response.msg))
        } else {
            liveData.postValue(Resource.error(null, response?.msg))
        }
    }
}
