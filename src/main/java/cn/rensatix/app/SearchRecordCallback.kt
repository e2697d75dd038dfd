/*
 * Publishes search-record results to LiveData. A non-empty list becomes a mutable Success, an
 * empty list becomes Loading, and an error is printed and becomes Error with no payload.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.bean.search.UserSearchRecordBean

class SearchRecordCallback(private val liveData: MutableLiveData<Resource2<MutableList<UserSearchRecordBean>>>) : ResponseObserver<List<UserSearchRecordBean>>() {
    override fun onSuccess(bean: List<UserSearchRecordBean>) {
        if (bean.isNotEmpty()) {
            liveData.value = Resource2.Success(bean.toMutableList())
        } else {
            liveData.value = Resource2.Loading
        }

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        liveData.value = Resource2.Error(null)
    }

}
