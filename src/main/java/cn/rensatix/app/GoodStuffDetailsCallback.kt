/*
 * Turns a page of video posts into detail models and posts them as Resource2.Success. A failed
 * request posts Loading.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GoodStuffDetailDto

/** Posts one page of video posts, each mapped to a detail model. */
class GoodStuffDetailsCallback(
    private val model: GoodStuffViewModel,
    private val liveData: MutableLiveData<Resource2<List<GoodStuffDetailModel>>>,
    private val isRefresh: Boolean,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<GoodStuffDetailDto>>(viewModel, showLoading) {
    override fun handleResult(result: ObjectResponse<GoodStuffDetailDto>) {
        // A missing payload or list becomes an empty page.
        val beans = result.data?.findGoodsFrontViews ?: emptyList()
        // Each bean is mapped by buildDetailModel, so the posted list keeps the server's order and
        // size.
        liveData.value = Resource2.Success(beans.map { model.buildDetailModel(it) })
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The base error handling runs first, and then Loading is posted rather than an error.
        liveData.value = Resource2.Loading
    }
}
