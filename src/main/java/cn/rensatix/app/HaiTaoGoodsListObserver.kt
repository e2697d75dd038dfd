/*
 * Passes the result of a HaiTao goods-list request to LiveData. The data is posted as a success
 * only when it is present. A null data field, or any error after the base observer's handling,
 * posts an error Resource with null.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.HaiTaoGoodsListVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

class HaiTaoGoodsListObserver(private val viewModel: HaiTaoGoodsListVM, private val liveData: MutableLiveData<Resource<HaitaoGoodsListBean>>, model: BaseViewModel): BaseResponseObserver<ObjectResponse<HaitaoGoodsListBean>>(model) {
    override fun onSuccess(response: ObjectResponse<HaitaoGoodsListBean>) {
        // A successful call with null data counts as an error, so observers never get a Success
        // holding null from this observer.
        if (response.data != null) {
            liveData.value = Resource.success(response.data)
        } else {
            liveData.value = Resource.error(null)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
