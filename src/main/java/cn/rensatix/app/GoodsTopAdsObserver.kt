/*
 * Bridges an Rx stream of top ads paired with the first goods page into LiveData. Each emission
 * becomes a Success, and a stream failure becomes an Error carrying the exception's message.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.mall.MallViewModel
import cn.cymenia.domin.improve.bean.MallTopAdsBean
import io.reactivex.observers.DisposableObserver

/**
 * Posts a mall platform's top ads with its first goods page, or an error.
 */
class GoodsTopAdsObserver(
    private val viewModel: MallViewModel,
    private val liveData: MutableLiveData<DataResource<ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>>>
) : DisposableObserver<ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>>() {
    override fun onNext(t: ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>) {
        // setValue must run on the main thread, so the stream has to deliver its items there.
        liveData.value = Resource.Success(t)
    }

    override fun onError(e: Throwable) {
        // Only the message is kept. It may be null if the exception has none.
        liveData.value = Resource.Error(null, e.message)
    }

    /**
     * Completion posts nothing, so the last posted value stays.
     */
    override fun onComplete() {
    }
}
