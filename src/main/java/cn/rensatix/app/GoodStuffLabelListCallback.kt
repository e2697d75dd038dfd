/*
 * Posts the labels of one post type from the label request onto a Resource2 LiveData. showLoading
 * is handed to the base observer.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralLabel
import cn.cymenia.domin.bean.circle.GeneralLabelWrapper

/** Posts the labels (categories) of one post type. */
class GoodStuffLabelListCallback(
    private val model: GoodStuffViewModel,
    private val liveData: MutableLiveData<Resource2<List<GeneralLabel>>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<GeneralLabelWrapper>>(viewModel, showLoading) {
    override fun handleResult(result: ObjectResponse<GeneralLabelWrapper>) {
        // A missing payload or label list posts an empty Success, never null. Observers therefore
        // see "no labels" rather than a failure.
        liveData.value = Resource2.Success(result.data?.labels ?: emptyList())
    }
}
