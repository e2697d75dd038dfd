/*
 * Publishes the first-level category list from the ListResponse request onto a Resource LiveData.
 * A failure posts an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.ui.xt.vm.XtCategoryVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
/** Publishes the first-level categories. */
class FirstCategoryCallback(
    private val vm: XtCategoryVM,
    private val liveData: MutableLiveData<Resource<List<XtFirstCategoryBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<XtFirstCategoryBean>>(model) {

    override fun onSuccess(response: ListResponse<XtFirstCategoryBean>) {
        // A null list is posted as an empty one, so a success never carries null.
        liveData.value = Resource.success(response.data.orEmpty())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // super.onError runs before observers see the error.
        liveData.value = Resource.error(null)
    }
}
