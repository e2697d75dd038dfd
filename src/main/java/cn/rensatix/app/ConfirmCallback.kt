/*
 * Answers the checkout's order preview request by posting to the given LiveData. It posts either a
 * success carrying the sections the view model builds from the response, or an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtCartConfirmVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderBean

/** Turns the order preview response into the checkout's sections and summary. */
class ConfirmCallback(
    private val vm: XtCartConfirmVM,
    private val liveData: MutableLiveData<Resource<XtCartConfirmVM.ConfirmData>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<XtCartConfirmOrderBean>>(model) {

    override fun onSuccess(response: ObjectResponse<XtCartConfirmOrderBean>) {
        val bean = response.data
        // A success response without data is posted as an error, so a success always carries built
        // sections.
        liveData.value = if (bean == null) Resource.error(null) else Resource.success(vm.buildConfirmDataFromBean(bean))
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
