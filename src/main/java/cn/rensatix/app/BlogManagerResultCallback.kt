/*
 * Observer for blog-management requests that takes the data from the response and hands it to a
 * LiveData. Loading handling comes from BaseObserver through the view model and flag passed in.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

class BlogManagerResultCallback(
    private val blogViewModel: BlogManagerViewModel,
    private val liveData: MutableLiveData<Resource2<GeneralStateWrapper>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<GeneralStateWrapper>>(viewModel, showLoading) {
    override fun handleResult(result: ObjectResponse<GeneralStateWrapper>) {
        result.data?.let {
            // Only a non-null payload is posted, wrapped in Resource2.Success; assigning value
            // requires the main thread.
            liveData.value = Resource2.Success(it)
        } ?: Resource2.Loading
    }
}
