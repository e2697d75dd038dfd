package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.base.BaseResponse

class FindGoodsGoodObserver(
    @JvmField val vm: FindGoodsGoodVM,
    @JvmField val data: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseObserver<BaseResponse>(model) {

    override fun onError(t: Throwable) {
        // Base error handling runs first, then the error is published.
        super.onError(t)
        // Setting value requires the main thread, so these callbacks must arrive there.
        data.value = Resource.Error
    }

    override fun onSuccess(bean: BaseResponse) {
        data.value = Resource.Success(bean)
    }

    override fun onEmpty(bean: BaseResponse) {
        // An empty response is published as an error, the same as a failure.
        data.value = Resource.Error
    }
}
