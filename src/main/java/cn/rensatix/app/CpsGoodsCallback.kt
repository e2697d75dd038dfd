/*
 * Turns the outcome of a goods-list request into a Resource on the given LiveData. handleResult,
 * handleBusinessError and onError override the base observer's hooks for a good response, a
 * business error and a thrown failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsPathGoodsList

/** Posts a page of a channel's platform goods, or an error. */
class CpsGoodsCallback(
    private val owner: GeneralGoodsListViewModel,
    private val liveData: MutableLiveData<Resource<CpsPathGoodsList>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<CpsPathGoodsList>>(model) {
    override fun handleResult(result: ObjectResponse<CpsPathGoodsList>) {
        // The response's data goes to the screen unchanged as a success.
        liveData.value = Resource.success(result.data)
    }

    override fun handleBusinessError(result: ObjectResponse<CpsPathGoodsList>) {
        // No data comes with this error, only the server's msg.
        liveData.value = Resource.error(null, result.msg)
    }

    override fun onError(e: Throwable) {
        // The base observer handles the error first, then the screen is told. The exception's
        // message may be null.
        super.onError(e)
        liveData.value = Resource.error(null, e.message)
    }
}
