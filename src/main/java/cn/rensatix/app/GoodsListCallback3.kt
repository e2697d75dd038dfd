/*
 * Turns the goods list of a mall response into item views and posts them to liveData as
 * Resource.Success. A business error posts Resource.Error(null) instead. Both paths are
 * BaseObserver hooks.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mall.MallViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GoodsWithAdsBeanWrapper

/**
 * 查询banner和商品列表
 */
class GoodsListCallback3(
    private val mallViewModel: MallViewModel,
    private val liveData: MutableLiveData<DataResource<List<cn.cymenia.app.entity.GoodsWithAdsItemView>>>,
    viewModel1: BaseViewModel,
) : BaseObserver<ObjectResponse<GoodsWithAdsBeanWrapper>>(viewModel1) {

    override fun handleResult(result: ObjectResponse<GoodsWithAdsBeanWrapper>) {
        // A null data or goodsList is passed to the converter as null.
        val itemViewEntities =
            GoodsConverter.toGoodsWithBannerItems(result.data?.goodsList)
        // A null or empty converted list is posted as an empty Success, so a refresh shows no goods.
        if (itemViewEntities == null || itemViewEntities.isEmpty()) {
            liveData.value = Resource.Success(emptyList())
        } else {
            liveData.value = Resource.Success(itemViewEntities)
        }
    }

    override fun handleBusinessError(result: ObjectResponse<GoodsWithAdsBeanWrapper>) {
        // The error carries no message, so observers see only the failure state.
        liveData.value = Resource.Error(null)
    }
}
