/*
 * Posts one home feed goods page as LiveData. A good response is converted to list items, and a
 * business error or stream error each posts an Error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.home.HomeMiddleViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GoodsWithAdsBeanWrapper

/**
 * Posts one page of the home feed's goods, converted to list items, or an error.
 */
class HomeListObserver(
    private val homeViewModel: HomeMiddleViewModel,
    private val result: MutableLiveData<Resource2<List<GoodsWithAdsItemView>>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<GoodsWithAdsBeanWrapper>>(model) {

    /**
     * The parameter named result shadows the field, so this.result is needed to reach the
     * LiveData.
     */
    override fun handleResult(result: ObjectResponse<GoodsWithAdsBeanWrapper>) {
        // A null goods list or a null converter result both become an empty Success rather than an
        // error.
        this.result.value = Resource2.Success(GoodsConverter.toGoodsWithBannerItems(result.data?.goodsList) ?: emptyList())
    }

    override fun handleBusinessError(result: ObjectResponse<GoodsWithAdsBeanWrapper>) {
        // A business error is reported by BaseObserver through this path, not through onError.
        this.result.value = Resource2.Error(null)
    }

    override fun onError(e: Throwable) {
        // Here result is the field again, since no parameter shadows it.
        super.onError(e)
        result.value = Resource2.Error(null)
    }
}
