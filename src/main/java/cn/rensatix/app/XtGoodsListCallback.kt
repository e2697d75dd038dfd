/*
 * Turns a response holding a page of a category's goods into a Resource on the list screen's
 * LiveData: the list on success, an error status with no data on failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.ui.xt.vm.XtGoodsListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
/** Publishes a page of a category's goods. */
class XtGoodsListCallback(
    private val vm: XtGoodsListVM,
    private val liveData: MutableLiveData<Resource<List<XtGoodsListBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<XtGoodsListBean>>(model) {

    override fun onSuccess(response: ListResponse<XtGoodsListBean>) {
        // A null page becomes an empty list, so a success never carries null.
        liveData.value = Resource.success(response.data.orEmpty())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
