/*
 * Handles the goods search response for the search view model. The goods list is converted into
 * goods-with-ads items and posted as Success. A null or empty conversion posts Loading, and so
 * does a business error. A business error with code 60001 also posts the request's params, wrapped
 * in a TypeHolder, through ServiceLocator.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.features.search.SearchForViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GeneralGoodsListWrapper

// --- Goods search callback ---
class SearchGoodsCallback(
    val searchModel: SearchForViewModel,
    val goodsLiveData: MutableLiveData<Resource2<MutableList<GoodsWithAdsItemView>>>,
    val request: SearchRequest,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<GeneralGoodsListWrapper>>(model) {

    override fun handleResult(result: ObjectResponse<GeneralGoodsListWrapper>) {
        val data = result.data
        val goodsList = data?.goodsList
        val converted = GoodsConverter.toGoodsWithAdsItems(goodsList)
        if (converted.isNullOrEmpty()) {
            goodsLiveData.value = Resource2.Loading
        } else {
            goodsLiveData.value = Resource2.Success(converted.toMutableList())
        }
    }

    override fun handleBusinessError(error: ObjectResponse<GeneralGoodsListWrapper>) {
        goodsLiveData.value = Resource2.Loading
        // Other error codes only post Loading and send nothing through ServiceLocator.
        if (60001 == error.code) {
            val requestPair = request.toParams()
            val typeHolder = TypeHolder(requestPair)
            val locator = ServiceLocator.instance
            locator.post(typeHolder)
        }
    }
}
