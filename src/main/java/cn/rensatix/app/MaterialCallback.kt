/*
 * Turns the circle material response into a Resource on the LiveData passed in by the view model.
 * handleResult receives the response and onError receives the failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.CircleMaterialVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.MaterialBean

/** Posts one page of circle material, or an error. */
class MaterialCallback(
    private val viewModel: CircleMaterialVM,
    private val liveData: MutableLiveData<Resource<MaterialBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<MaterialBean>>(model) {
    override fun handleResult(response: ObjectResponse<MaterialBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // Base error handling runs first, then the error Resource with no data goes out.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
