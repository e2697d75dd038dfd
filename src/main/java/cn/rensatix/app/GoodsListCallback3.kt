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
    private val viewModel: MallViewModel,
    private val liveData: MutableLiveData<Resource2<*>>,
    viewModel1: BaseViewModel,
) : BaseObserver<ObjectResponse<GoodsWithAdsBeanWrapper>>(viewModel1) {

    override fun onSuccess(result: ObjectResponse<GoodsWithAdsBeanWrapper>) {
        val itemViewEntities =
            GoodsConverter.toGoodsWithBannerItems(result.data?.goodsList)
        // A null or empty converted list is posted as Loading instead of Success, so observers can
        // tell "no goods" apart from data.
        if (itemViewEntities == null || itemViewEntities.isEmpty()) {
            liveData.value = Resource2.Loading
        } else {
            liveData.value = Resource2.Success(itemViewEntities)
        }
    }

    override fun onFailure(result: ObjectResponse<GoodsWithAdsBeanWrapper>) {
        // A failure posts Error with no payload.
        liveData.value = Resource2.Error(null)
    }
}
