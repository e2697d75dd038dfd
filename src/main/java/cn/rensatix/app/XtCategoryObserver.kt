/*
 * Turns a second-level category response into a success or error Resource in the given LiveData.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.ui.xt.vm.XtCategoryVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean

class XtCategoryObserver constructor(
    private val categoryVm: XtCategoryVM,
    private val liveData: MutableLiveData<Resource<XtSecondCategoryBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<XtSecondCategoryBean>>(model) {
    override fun onSuccess(response: ObjectResponse<XtSecondCategoryBean>) {
        // The response data is wrapped as is, and LiveData value assignment must happen on the
        // main thread.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // The base error handling runs first, then observers get an error resource with null data.
        liveData.value = Resource.error(null)
    }
}
