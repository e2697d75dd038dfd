/*
 * Publishes each successful BaseResponse of a goods-collect request to the given LiveData, wrapped
 * as Resource2.Success.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.CollectGoodsVM
import cn.cymenia.domin.bean.base.BaseResponse

class CollectGoodsCallback(val vm: CollectGoodsVM, val liveData: MutableLiveData<Resource2<BaseResponse>>,
		model: BaseViewModel, showLoading: Boolean)
		: BaseObserver<BaseResponse>(model, showLoading) {

	override fun handleResult(result: BaseResponse) {
		// Setting value directly means handleResult has to run on the main thread.
		liveData.value = Resource2.Success(result)
	}

}
