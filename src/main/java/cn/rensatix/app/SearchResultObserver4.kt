/*
 * Observer that posts a search response's data to a LiveData as Resource2.Success, and posts
 * Resource2.Loading when a business error occurs.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.search.SearchForViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.search.SearchBasicBean

class SearchResultObserver4(
        private val searchModel: SearchForViewModel,
        private val liveData: MutableLiveData<Resource2<SearchBasicBean>>,
        model: BaseViewModel
) : BaseObserver<ObjectResponse<SearchBasicBean>>(model) {

    override fun handleResult(result: ObjectResponse<SearchBasicBean>) {
        // When data is null nothing is posted, so the LiveData keeps its last value.
        result.data?.let {
            liveData.value = Resource2.Success(it)
        }
    }

    override fun handleBusinessError(result: ObjectResponse<SearchBasicBean>) {
        liveData.value = Resource2.Loading
    }
}
