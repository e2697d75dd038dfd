/*
 * Relays the payment-signature request to LiveData through the Resource2 states. A signature with
 * data becomes Success. Transport errors and business errors both post Loading after the base
 * handling has run.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.pay.PaymentsViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.PaymentsSignatureBean

class PaymentsSignatureCallback (
   viewModel : PaymentsViewModel,
   val liveData: MutableLiveData<Resource2<PaymentsSignatureBean>> ,
   model: BaseViewModel
) : BaseObserver<ObjectResponse<PaymentsSignatureBean>>(model) {
   override fun onError(e: Throwable) {
      super.onError(e)
      // Observers receive Loading, not a failure state, after a transport error.
      liveData.value = Resource2.Loading
   }

   override fun handleResult(result: ObjectResponse<PaymentsSignatureBean>) {

      // A result with null data posts nothing, so the LiveData keeps its previous value.
      result.data?.apply {

         liveData.value = Resource2.Success(this)

      }
   }

   override fun handleBusinessError(result: ObjectResponse<PaymentsSignatureBean>) {
      super.handleBusinessError(  result   )
      // As with transport errors, the base handling runs first and Loading is posted afterwards.
      liveData.value = Resource2.Loading


   }

}
