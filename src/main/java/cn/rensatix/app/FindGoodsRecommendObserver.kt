/*
 * Turns the outcome of a recommendation request into Resource2 values on the given LiveData. A
 * result with non-null data becomes Success. A thrown error and a business error both post
 * Loading, so observers of this LiveData treat Loading as the failure state.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean

class FindGoodsRecommendObserver constructor(
    @JvmField val vm: FindGoodsGoodVM,
    @JvmField val liveData: MutableLiveData<Resource2<FindGoodRecommendationBean>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<FindGoodRecommendationBean>>(model) {

    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Loading
    }

    override fun handleResult(result: ObjectResponse<FindGoodRecommendationBean>) {
        val data = result.data
        // A result whose data is null posts nothing, so observers keep the previous value.
        if (data != null) {
            liveData.value = Resource2.Success(data)
        }
    }

    override fun handleBusinessError(result: ObjectResponse<FindGoodRecommendationBean>) {
        //请求错误
        liveData.value = Resource2.Loading
    }
}
