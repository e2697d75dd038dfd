/*
 * Serves two goods lists that share the HaitaoGoodsListBean result type. The regular list goes
 * through HaitaoGoodsListUseCase on the order API, and the special list goes through
 * SpecialGoodsListUseCase. Both set paging on the request before executing it and return a fresh
 * LiveData.
 */
package cn.cymenia.app.features.goods.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.HaiTaoGoodsListCallback
import cn.rensatix.app.HaiTaoGoodsListObserver
import cn.rensatix.app.HaitaoGoodsListUseCase
import cn.rensatix.app.Resource
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.SpecialGoodsListUseCase
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

class HaiTaoGoodsListVM : BaseViewModel() {

    private val goodsListRepo: HaitaoGoodsListUseCase by lazy {
        HaitaoGoodsListUseCase(ServiceProvider2.provideOrderApi())
    }

    fun loadGoodsList(req: HaitaoGoodsListUseCase.HaitaoGoodsListRequest, refresh: Boolean, loadMore: Boolean): MutableLiveData<Resource<HaitaoGoodsListBean>> {
        req.setPagingParams(refresh, loadMore)
        val data = MutableLiveData<Resource<HaitaoGoodsListBean>>()
        goodsListRepo.execute(req, HaiTaoGoodsListCallback(this, data, this))
        return data
    }

    fun loadSpecialGoodsList(req: SpecialGoodsListUseCase.SpecialGoodsListRequest, refresh: Boolean, loadMore: Boolean): MutableLiveData<Resource<HaitaoGoodsListBean>> {
        // Uses HaiTaoGoodsListObserver rather than the callback used by the regular list.
        req.setPagingParams(refresh, loadMore)
        val data = MutableLiveData<Resource<HaitaoGoodsListBean>>()
        specialGoodsRepo.execute(req, HaiTaoGoodsListObserver(this, data, this))
        return data
    }

    /**
     * Touching both lazy repos here creates whichever one was never used, only so that it can be
     * released.
     */
    override fun release() {
        goodsListRepo.release()
        specialGoodsRepo.release()
    }

    /**
     * Lazy, so it is built on first use even though it is declared after release.
     */
    private val specialGoodsRepo: SpecialGoodsListUseCase by lazy {
        SpecialGoodsListUseCase()
    }

}
