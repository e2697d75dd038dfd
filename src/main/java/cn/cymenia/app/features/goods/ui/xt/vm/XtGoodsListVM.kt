/*
 * Loads pages of goods for a category through a lazily built XtGoodsListUseCase backed by the
 * order API, and returns a new LiveData on each call.
 */
package cn.cymenia.app.features.goods.ui.xt.vm

import cn.rensatix.app.ServiceProvider2
import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.Resource
import cn.rensatix.app.XtGoodsListCallback
import cn.rensatix.app.XtGoodsListUseCase
import cn.rensatix.app.XtGoodsListUseCase.XtGoodsListReq
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean

class XtGoodsListVM : BaseViewModel() {

    private val goodsListRepo: XtGoodsListUseCase by lazy {
        XtGoodsListUseCase(ServiceProvider2.provideOrderApi())
    }

    fun loadGoods(req: XtGoodsListReq, refresh: Boolean, loadMore: Boolean): MutableLiveData<Resource<List<XtGoodsListBean>>> {
        // The caller's request is changed here with the paging flags before execute reads it, so
        // the same object carries the updated paging into the use case.
        req.setPagingParams(refresh, loadMore)
        val data = MutableLiveData<Resource<List<XtGoodsListBean>>>()
        goodsListRepo.execute(req, XtGoodsListCallback(this, data, this))
        return data
    }

    override fun release() {
        goodsListRepo.release()
    }

}
