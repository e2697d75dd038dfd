/*
 * Response observer for income detail lists that writes the outcome into the given LiveData. A
 * non-empty list becomes a success resource, and a null or empty list becomes an empty resource.
 * An error runs the base handling first and then posts an error resource.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.XtIncomeDetailBean
import com.blankj.utilcode.util.CollectionUtils

class XtIncomeCallback(val viewModel: XtIncomeVM, live: MutableLiveData<Resource<List<XtIncomeDetailBean>>>, model: BaseViewModel) :
    BaseResponseObserver<ListResponse<XtIncomeDetailBean>>(model) {
    val data = live
    override fun onSuccess(response: ListResponse<XtIncomeDetailBean>) {
        if (CollectionUtils.isNotEmpty(response.data)) {

            data.value = Resource.success(response.data)
        } else {
            data.value = Resource.empty(null)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        data.value = Resource.error(null)
    }
}
