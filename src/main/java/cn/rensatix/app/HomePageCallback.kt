/*
 * Turns the homepage data response into a Resource in the given live data: success carries the
 * response data, and an error posts an error with null data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtHomePageVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.XtHomePageDataBean

class HomePageCallback(
    val viewModel: XtHomePageVM,
    val liveData: MutableLiveData<Resource<XtHomePageDataBean>>,
    baseViewModel: BaseViewModel,
) : BaseResultObserver<ObjectResponse<XtHomePageDataBean>>(baseViewModel) {
    override fun handleResult(response: ObjectResponse<XtHomePageDataBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs before the error state is posted.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
