package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.domin.bean.search.UserSearchRecordBean

class SearchRecordCallback(private val liveData: MutableLiveData<Resource<List<UserSearchRecordBean>>>) : ResponseObserver<List<UserSearchRecordBean>>() {
    override fun onSuccess(bean: List<UserSearchRecordBean>) {
        // An empty list is posted as Loading, not as an empty Success.
        if (bean.isNotEmpty()) {
            // Assigning value requires this callback to run on the main thread.
            liveData.value = Resource.Success(bean)
        } else {
            liveData.value = Resource.Loading
        }

    }

    /**
     * Errors post Error with no data.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        liveData.value = Resource.Error(null)
    }

}
