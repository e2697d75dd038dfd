package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.VipGoodsDetailVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean

/** Posts a VIP-benefit goods' detail (or its order's), empty when the server sends none, or an error. */
class VipGoodsDetailCallback(
    private val viewModel: VipGoodsDetailVM,
    private val liveData: MutableLiveData<Resource<VipGoodsDetailBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<VipGoodsDetailBean>>(model) {
    override fun handleResult(response: ObjectResponse<VipGoodsDetailBean>) {
        liveData.value = if (response.data != null) Resource.success(response.data) else Resource.empty(null)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
