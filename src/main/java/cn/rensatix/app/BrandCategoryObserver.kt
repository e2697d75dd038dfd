/*
 * Turns a brand goods-category response into states on a shared LiveData. A category list becomes
 * Success, while network errors and business failures both post Loading once the base observer has
 * handled them.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.brand.BrandViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.brand.BrandGoodsCategoryWrapper

/** 品牌商品分类结果，写入 [categoryLiveData] */
class BrandCategoryObserver(
    @JvmField val brandViewModel: BrandViewModel,
    @JvmField val categoryLiveData: MutableLiveData<Resource2<*>>,
    baseViewModel: BaseViewModel
) : BaseObserver<ObjectResponse<BrandGoodsCategoryWrapper>>(
    baseViewModel
) {

    override fun handleResult(response: ObjectResponse<BrandGoodsCategoryWrapper>) {
        // When data or cateList is null, nothing is posted, so observers keep their previous
        // state.
        response.data?.cateList?.let {
            categoryLiveData.setValue(Resource2.Success(it))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Runs after the base handling, so Loading is posted only once super.onError returns.
        categoryLiveData.setValue(Resource2.Loading)
    }

    override fun handleBusinessError(result: ObjectResponse<BrandGoodsCategoryWrapper>) {
        super.handleBusinessError(result)
        categoryLiveData.value = Resource2.Loading
    }


}
