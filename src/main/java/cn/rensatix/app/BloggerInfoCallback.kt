/*
 * Handles a blogger basic-info response through the BaseObserver hooks and posts its data into
 * liveData as Resource2.Success.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.BloggerBasicInfoBean

/**
 * 查询博主基本信息
 */
class BloggerInfoCallback(
    private val vm: BloggerViewModel,
    private val liveData: MutableLiveData<Resource2<BloggerBasicInfoBean>>,
    private val autoRefresh: Boolean, viewModel1: BaseViewModel, showLoading: Boolean
) : BaseObserver<ObjectResponse<BloggerBasicInfoBean>>(viewModel1, showLoading) {
    override fun handleResult(result: ObjectResponse<BloggerBasicInfoBean>) {
        // When data is null, liveData keeps its old value. Resource2.Loading is only the value of
        // the expression and is never posted.
        result.data?.let { liveData.value = Resource2.Success(it) } ?: Resource2.Loading
    }

}
