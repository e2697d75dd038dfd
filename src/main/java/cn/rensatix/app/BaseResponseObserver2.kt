package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.base.BaseResponse

/** Posts a plain answer (removing a goods item from the shop window). */
class BaseResponseObserver2(
    private val vm: FindGoodsGoodVM,
    private val liveData: MutableLiveData<Resource2<BaseResponse>>,
    model: BaseViewModel
) : BaseObserver<BaseResponse>(model, true) {
    override fun handleResult(result: BaseResponse) {
        liveData.value = Resource2.Success(result)
    }
}
