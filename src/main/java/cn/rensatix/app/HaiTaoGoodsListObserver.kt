package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.HaiTaoGoodsListVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

class HaiTaoGoodsListObserver(private val viewModel: HaiTaoGoodsListVM, private val liveData: MutableLiveData<Resource<Any>>, model: BaseViewModel): BaseResponseObserver<ObjectResponse<HaitaoGoodsListBean>>(model) {
    override fun onSuccess(response: ObjectResponse<HaitaoGoodsListBean>) {
        // A successful response with null data counts as a failure, so observers never see success
        // without data.
        if (response.data != null) {
            liveData.value = ResourceFactory.success(response.data)
        } else {
            liveData.value = ResourceFactory.error(null)
        }
    }

    override fun onError(e: Throwable?) {
        // Base handling runs first. Observers then get an error with no payload.
        super.onError(e)
        liveData.value = ResourceFactory.error(null)
    }
}
