/*
 * Each fetch makes a fresh LiveData and subscribes to a brand request on the io scheduler, with
 * results delivered on the main thread. It returns the LiveData at once, before any result
 * arrives, so callers must observe it. Every subscription goes through addDisposable, so
 * DisposableViewModel can dispose of it together with the view model. BrandCategoryObserver and
 * BrandGoodsObserver fill the LiveData for categories and goods lists, while the detail result is
 * written inline.
 */
package cn.cymenia.app.features.brand

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.BaseObserver
import cn.rensatix.app.BrandCategoryObserver
import cn.rensatix.app.BrandGoodsObserver
import cn.rensatix.app.BrandHomeGoodsListReq
import cn.rensatix.app.Resource
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The brand screens' data: the brand categories, a category's brands and one brand's shop. */
class BrandViewModel : DisposableViewModel() {

    /**
     * Taken once per view model and shared by all three fetches.
     */
    private val brandService = RetrofitManager.repository.brandService()

    fun fetchCategories(): MutableLiveData<Resource2<*>> {
        val data = MutableLiveData<Resource2<*>>()
        addDisposable(
            brandService.getBrandCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BrandCategoryObserver(this, data, this))
        )
        return data
    }

    fun fetchGoodsList(isRefresh: Boolean, req: BrandHomeGoodsListReq): MutableLiveData<Resource<List<BrandGoodsBean>>> {
        // Mutates req in place before the request is built, so the pageNo and pageSize read next
        // already reflect either a refresh or the following page.
        req.setPagingParams(isRefresh)
        val data = MutableLiveData<Resource<List<BrandGoodsBean>>>()
        addDisposable(
            brandService.getBrandGoods(req.cateId, req.pageNo, req.pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BrandGoodsObserver(this, data, this))
        )
        return data
    }

    fun fetchGoodsDetail(brandId: Long): MutableLiveData<Resource2<BrandGoodsBean>> {
        val data = MutableLiveData<Resource2<BrandGoodsBean>>()
        addDisposable(
            brandService.getBrandDetail(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ObjectResponse<BrandGoodsBean>>(this) {
                    // Results arrive on the main thread through observeOn, which is what makes the
                    // direct data.value assignments here legal.
                    override fun handleResult(result: ObjectResponse<BrandGoodsBean>) {
                        val brand = result.data
                        // A response that succeeds but carries no data becomes an Error with the
                        // server's msg. Observers therefore only ever see Success with a non-null
                        // brand.
                        data.value = if (brand != null) Resource2.Success(brand) else Resource2.Error(result.msg)
                    }

                    override fun handleBusinessError(result: ObjectResponse<BrandGoodsBean>) {
                        data.value = Resource2.Error(result.msg)
                    }

                    override fun onError(e: Throwable) {
                        // BaseObserver's own error handling runs first. A Throwable without a
                        // message produces an Error that carries null.
                        super.onError(e)
                        data.value = Resource2.Error(e.message)
                    }
                })
        )
        return data
    }
}
