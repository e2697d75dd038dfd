/*
 * Relays the create-order result to LiveData, with success carrying the order data and failure
 * posting an error Resource.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtCartConfirmVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.XtCreateOrderBean

class CreateOrderCallback(
   val cartVM : XtCartConfirmVM ,
   val liveData : MutableLiveData<Resource<XtCreateOrderBean>>,
   model: BaseViewModel) : BaseResultObserver<ObjectResponse<XtCreateOrderBean>>(model ){

   override fun onSuccess(response: ObjectResponse<XtCreateOrderBean>) {
      liveData.value = Resource.success(response.data)
   }

   override fun onError(e: Throwable?) {
      // The base error handling runs first, and only then is the error state posted.
      super.onError(  e   )
      // The error carries no message, so observers cannot rely on one here.
      liveData.value = Resource.error(null)

   }
}
