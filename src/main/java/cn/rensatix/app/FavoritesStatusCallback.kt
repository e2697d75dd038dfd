/*
 * Posts the favorites status from a response as Resource2.Success. A response with null data posts
 * nothing, so observers keep their previous value. The model and autoCancel are only passed on to
 * BaseObserver.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.CollectGoodsVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.favorites.FavoritesStatusBean

class FavoritesStatusCallback(
    private val vm: CollectGoodsVM,
    private val liveData: MutableLiveData<Resource2<FavoritesStatusBean>>,
    model: BaseViewModel,
    autoCancel: Boolean
) : BaseObserver<ObjectResponse<FavoritesStatusBean>>(model, autoCancel) {
    override fun handleResult(result: ObjectResponse<FavoritesStatusBean>) {
        result.data?.let { list ->
            liveData.value = Resource2.Success(list)
        }
    }
}
