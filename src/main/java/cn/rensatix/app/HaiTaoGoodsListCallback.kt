/*
 * Relays the Haitao goods-list result to LiveData. Only a response that carries data counts as
 * success, and both a missing payload and a transport error post an error.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.HaiTaoGoodsListVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

class HaiTaoGoodsListCallback(
   val haiTaoVM : HaiTaoGoodsListVM ,
   val liveData: MutableLiveData<Resource<HaitaoGoodsListBean>>,
   model: BaseViewModel ) : BaseResultObserver<ObjectResponse<HaitaoGoodsListBean>>(model ){

   override fun onSuccess(response: ObjectResponse<HaitaoGoodsListBean>) {
      // With null data the run branch posts an error instead of an empty success.
      response.data?.apply {
         liveData.value = Resource.success(this)
      } ?: kotlin.run {
         liveData.value = Resource.error(null)
      }

   }

   override fun onError(e: Throwable?) {
      // Base error handling runs before the error Resource is posted, and the error carries no
      // message.
      super.onError(  e   )
      liveData.value = Resource.error( null )

   }
}
