/*
 * Turns the single read of the stored article into a Resource2 on the LiveData. Any error posts
 * Loading, so observers never see a failure state.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean
import io.reactivex.observers.DisposableSingleObserver

/** Posts the locally kept article; with none kept, posts Loading. */
class ArticleDetailCallback(private val liveData: MutableLiveData<Resource2<ArticleDetailRecordBean>>) :
    DisposableSingleObserver<ArticleDetailRecordBean>() {
    override fun onSuccess(bean: ArticleDetailRecordBean) {
        // postValue lets this callback run off the main thread.
        liveData.postValue(Resource2.Success(bean))
    }

    override fun onError(e: Throwable) {
        liveData.postValue(Resource2.Loading)
    }
}
