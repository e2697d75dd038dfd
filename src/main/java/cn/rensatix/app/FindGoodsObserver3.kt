/*
 * Turns a goods-list response delivered through BaseObserver into Resource states on a LiveData
 * for the UI. A result with data posts Success; a business error or a thrown error posts Loading,
 * not an error state.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean

class FindGoodsObserver3(
    viewModel: FindGoodsGoodVM,
    private val liveData: MutableLiveData<Resource<FindGoodsGoodListBean>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<FindGoodsGoodListBean>>(model) {

    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource.Loading
    }

    override fun handleResult(result: ObjectResponse<FindGoodsGoodListBean>) {
        // A successful response whose data is null posts nothing, so observers keep the previous
        // state.
        result.data?.let {
            liveData.value = Resource.Success(it)
        }
    }

    override fun handleBusinessError(result: ObjectResponse<FindGoodsGoodListBean>) {
        liveData.value = Resource.Loading

    }

}
