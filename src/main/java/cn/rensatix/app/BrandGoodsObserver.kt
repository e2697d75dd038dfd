/*
 * Turns a brand-goods response into a Resource in the given LiveData. Subject brands and
 * brand-info entries are merged into one list, which is published as Success when it is non-empty.
 * Network errors, business errors and an empty merged list all set Resource.Loading instead, after
 * the base observer's own handling has run.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.brand.BrandViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean
import cn.cymenia.domin.improve.bean.brand.BrandGoodsWrapper

/**
 * 品牌商品信息数据捕获
 */
internal class BrandGoodsObserver(
    private val model: BrandViewModel,
    private val data: MutableLiveData<Resource<List<BrandGoodsBean>>>,
    viewModel: BaseViewModel
) : BaseObserver<ObjectResponse<BrandGoodsWrapper>>(viewModel) {

    override fun onError(e: Throwable) {
        super.onError(e)
        data.value = Resource.Loading
    }

    override fun handleResult(result: ObjectResponse<BrandGoodsWrapper>) {
        // When the response data is null, nothing is posted, so the LiveData keeps its previous
        // value.
        result.data?.run {
            val brandGoodsBeans = ArrayList<BrandGoodsBean>()
            subjectBrands?.run { brandGoodsBeans.addAll(this) }
            brandInfoList?.run { brandGoodsBeans.addAll(this) }
            if (brandGoodsBeans.isNotEmpty()) {
                data.value = Resource.Success(brandGoodsBeans)
            } else {
                data.value = Resource.Loading
            }
        }
    }

    override fun handleBusinessError(result: ObjectResponse<BrandGoodsWrapper>) {
        super.handleBusinessError(result)
        data.value = Resource.Loading
    }
}
