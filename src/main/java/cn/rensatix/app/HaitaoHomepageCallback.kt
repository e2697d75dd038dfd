/*
 * Turns BaseResultObserver's callbacks for the cross-border homepage request into LiveData.
 * Success carries response.data, and any error posts an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.HaiTaoHomePageVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean

/** Posts the cross-border home page, or an error. */
class HaitaoHomepageCallback(
    private val viewModel: HaiTaoHomePageVM,
    private val liveData: MutableLiveData<Resource<HaitaoHomepageBean>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<HaitaoHomepageBean>>(model) {
    override fun onSuccess(response: ObjectResponse<HaitaoHomepageBean>) {
        // The data is posted unchanged, without further checks.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // super runs first, so the base observer's error handling happens before the screen sees
        // the error.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
