/*
 * Fetches one post's detail and posts it to the LiveData as a GoodStuffDetailModel built by the
 * view model. autoLaunchLogin is handed to the base observer.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GoodStuffDetailBean

/** Posts one post's detail, mapped to a detail model. */
class GoodStuffDetailCallback(
    private val model: GoodStuffViewModel,
    private val liveData: MutableLiveData<Resource2<GoodStuffDetailModel>>,
    viewModel: BaseViewModel,
    autoLaunchLogin: Boolean
) : BaseObserver<ObjectResponse<GoodStuffDetailBean>>(viewModel, autoLaunchLogin) {
    override fun handleResult(result: ObjectResponse<GoodStuffDetailBean>) {
        // A null payload posts nothing, so observers keep their last value. Otherwise the bean
        // passes through buildDetailModel before posting.
        result.data?.let { liveData.value = Resource2.Success(model.buildDetailModel(it)) }
    }
}
