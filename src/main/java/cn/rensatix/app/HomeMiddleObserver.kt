/*
 * Turns an Rx stream of sections paired with the first goods page into LiveData that
 * HomeDataObserver reads.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.improve.bean.HomeMiddleBean
import io.reactivex.observers.DisposableObserver

/**
 * Posts the home feed's sections with its first goods page, or an error.
 */
class HomeMiddleObserver(
    private val result: MutableLiveData<Resource2<ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>>>
) : DisposableObserver<ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>>() {

    override fun onNext(t: ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>) {
        // Success needs status 1 and sections present. For example, status 1 with null data, or
        // status 0 with data, both post an Error.
        result.value = if (1 == t.status && t.data != null) Resource2.Success(t) else Resource2.Error(null)
    }

    override fun onError(e: Throwable) {
        // A stream failure posts the same bare Error as a bad status, so observers cannot tell the
        // two apart.
        result.value = Resource2.Error(null)
    }

    /**
     * Completion posts nothing, and the last value stays.
     */
    override fun onComplete() {
    }
}
