/*
 * Submits Alipay binding requests: updateAlipay passes a new LiveData to UpdateAlipayService
 * inside an UpdateAlipayCallback and returns it at once, and release disposes the service.
 */
package cn.cymenia.app.navigation.mine.alipay

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.Resource
import cn.rensatix.app.UpdateAlipayCallback
import cn.rensatix.app.UpdateAlipayService
import cn.cymenia.app.base.viewmodel.BaseViewModel

class UpdateAlipayViewModel : BaseViewModel() {

    private val repository = RetrofitManager.provideShopApi()

    /**
     * Because this is lazy, the service is built on the first updateAlipay or release call.
     */
    private val updateService by lazy { UpdateAlipayService() }

    override fun release() {
        updateService.dispose()
    }


    /**更新支付宝*/
    fun updateAlipay(reqData: UpdateAlipayService.UpdateAlipayReq): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        updateService.execute(reqData, UpdateAlipayCallback(this, liveData, this))
        return liveData
    }

}
