/*
 * Observer for a flash-sale goods page with three outcomes, each set on the LiveData as a
 * Resource2. A good answer becomes list items, an answer passed to handleBusinessError carries the
 * server's message, and a failed call carries the exception's message.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.features.goods.vm.SpikeActivityVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.improve.bean.GoodsWithAdsBean

/** Posts a page of a flash-sale slot's goods as list items, or an error. */
class SpikeGoodsCallback(
    private val owner: SpikeActivityVM,
    private val liveData: MutableLiveData<Resource2<List<GoodsWithAdsItemView>>>,
    model: BaseViewModel
) : BaseObserver<ListResponse<GoodsWithAdsBean>>(model) {
    override fun handleResult(result: ListResponse<GoodsWithAdsBean>) {
        liveData.value = Resource2.Success(GoodsConverter.toGoodsWithBannerItems(result.data))
    }

    override fun handleBusinessError(result: ListResponse<GoodsWithAdsBean>) {
        liveData.value = Resource2.Error(result.msg)
    }

    override fun onError(e: Throwable) {
        // Base error handling runs before the error is published.
        super.onError(e)
        liveData.value = Resource2.Error(e.message)
    }
}
