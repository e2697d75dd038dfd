/*
 * Wraps the recharge API for PaymentsActivity: requestPayOrder fetches an order's status and
 * requestPaySignature fetches its pay signature. Each call builds a new LiveData, runs the request
 * on the io scheduler and observes it on the main thread. The subscription is registered through
 * addDisposable, and each observer receives the view model itself as well as the LiveData.
 */
package cn.cymenia.app.features.pay

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.ApiClient
import cn.rensatix.app.PaymentsObserver
import cn.rensatix.app.PaymentsSignatureCallback
import cn.rensatix.app.Resource2
import cn.rensatix.app.RechargeApi
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.order.PaymentsSignatureBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentsViewModel : DisposableViewModel() {
    /**
     * Created once for each view model instance, so both request methods share one service.
     */
    private val paymentApi = ApiClient.instance().createService(
        RechargeApi::class.java
    )

    /**
     * 获取支付订单状态
     */
    fun requestPayOrder(orderNo: String): MutableLiveData<Resource2<String>> {
        val liveData = MutableLiveData<Resource2<String>>()
        // Returns immediately; the LiveData is filled later by PaymentsObserver when the request
        // completes.
        val disposable = paymentApi.getPayOrder(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PaymentsObserver(this, liveData, this, true))
        addDisposable(disposable)
        return liveData
    }

    /**
     * 获取支付签名
     */
    fun requestPaySignature(orderNo: String): MutableLiveData<Resource2<PaymentsSignatureBean>> {
        val liveData = MutableLiveData<Resource2<PaymentsSignatureBean>>()
        // The signature result reaches the activity through this LiveData, which
        // PaymentsSignatureCallback fills.
        val disposable = paymentApi.getPaySignature(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PaymentsSignatureCallback(this, liveData, this))
        addDisposable(disposable)
        return liveData
    }

}
