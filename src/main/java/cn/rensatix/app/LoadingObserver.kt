/*
 * BaseObserver routes the detail response to one of three overrides. Each one ends by putting a
 * single value on detailLiveData: Success with the detail, or Error with the server's or the
 * exception's message.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.ui.detail.xt.XtGoodsDetailViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.XtMallGoodsDetailBean

/** Posts a self-operated goods' detail to the view model's LiveData, with the progress shown while it loads. */
class LoadingObserver(
    private val owner: XtGoodsDetailViewModel,
    model: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<XtMallGoodsDetailBean>>(model, showLoading) {
    override fun handleResult(result: ObjectResponse<XtMallGoodsDetailBean>) {
        val data = result.data
        // A success response with null data is still posted as an Error, carrying the server's
        // message.
        owner.detailLiveData.value = if (data != null) Resource2.Success(data) else Resource2.Error(result.msg)
    }

    override fun handleBusinessError(result: ObjectResponse<XtMallGoodsDetailBean>) {
        owner.detailLiveData.value = Resource2.Error(result.msg)
    }

    override fun onError(e: Throwable) {
        // The base handling runs first, and then the error is posted to the screen.
        super.onError(e)
        owner.detailLiveData.value = Resource2.Error(e.message)
    }
}
