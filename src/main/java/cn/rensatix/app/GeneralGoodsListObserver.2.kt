/*
 * Observer that maps a goods-list response onto a LiveData of Resource. A successful response
 * posts the goods list, while transport errors and business failures post an error that carries no
 * data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.GeneralGoodsListWrapper

class GeneralGoodsListObserver(
        private val goodsViewModel: GeneralGoodsListViewModel,
        private val liveData: MutableLiveData<Resource<List<GeneralGoodsBean>>>,
        model: BaseViewModel
) : BaseObserver<ObjectResponse<GeneralGoodsListWrapper?>>(model) {
    override fun onError(e: Throwable) {
        // The base class shows the error message before the LiveData receives its error value.
        super.onError(e)
        // Errors and business failures both post an error with no data.
        liveData.value = Resource.error(null)
    }
    override fun handleResult(result: ObjectResponse<GeneralGoodsListWrapper?>) {
        // If either data or goodsList is null, nothing is set, so the LiveData keeps its previous
        // value.
        result.data?.let { wrapper ->
            wrapper.goodsList?.let { list ->
                liveData.value = Resource.success(list)
            }
        }
    }
    override fun handleBusinessError(result: ObjectResponse<GeneralGoodsListWrapper?>) {
        liveData.value = Resource.error(null)
    }
}
