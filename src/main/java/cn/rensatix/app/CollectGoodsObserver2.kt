/*
 * Turns a collected-goods response into Resource2 states on a LiveData. A non-empty goods list
 * becomes Success. An error, a business error, or an empty or null list all post
 * Resource2.Loading, each after BaseObserver's own handling.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.CollectGoodsVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.GeneralGoodsListWrapper

class CollectGoodsObserver2(
    @JvmField val viewModel2: CollectGoodsVM,
    @JvmField val liveData: MutableLiveData<Resource2<List<GeneralGoodsBean>>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<GeneralGoodsListWrapper>>(model) {
    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Loading
    }

    override fun handleResult(result: ObjectResponse<GeneralGoodsListWrapper>) {
        // isNullOrEmpty treats null data, a null goodsList and an empty list alike, so none of
        // them reach Success.
        if (result.data?.goodsList.isNullOrEmpty()) {
            liveData.value = Resource2.Loading
        } else {
            result.data?.goodsList?.let {
                liveData.value = Resource2.Success(it)
            }
        }
    }

    override fun handleBusinessError(result: ObjectResponse<GeneralGoodsListWrapper>) {
        super.handleBusinessError(result)
        liveData.value = Resource2.Loading
    }
}
