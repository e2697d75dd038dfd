/*
 * Posts the feed's labels from the label request onto a Resource2 LiveData. autoLaunchLogin is
 * passed on to the base observer.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralLabel
import cn.cymenia.domin.bean.circle.GeneralLabelWrapper

/** Posts the feed's labels (an empty list when the answer has none). */
class GoodStuffLabelsCallback(
    private val model: GoodStuffViewModel,
    private val liveData: MutableLiveData<Resource2<List<GeneralLabel>>>,
    viewModel: BaseViewModel,
    autoLaunchLogin: Boolean
) : BaseObserver<ObjectResponse<GeneralLabelWrapper>>(viewModel, autoLaunchLogin) {
    override fun handleResult(result: ObjectResponse<GeneralLabelWrapper>) {
        // The labels are posted as is. Because a null payload or list falls back to emptyList(), a
        // success never carries null.
        liveData.value = Resource2.Success(result.data?.labels ?: emptyList())
    }
}
