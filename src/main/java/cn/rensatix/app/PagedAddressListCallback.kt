/*
 * Turns the address-list response into a Resource on the given LiveData, keeping an empty list
 * apart from a failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.base.ListResponse

/** Posts a page of the address list: empty when there is none, or an error. */
class PagedAddressListCallback(
    private val viewModel: UpdateAddressViewModel,
    private val liveData: MutableLiveData<Resource<List<UserAddressBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<UserAddressBean>>(model) {
    override fun onSuccess(response: ListResponse<UserAddressBean>) {
        val list = response.data.orEmpty()
        // A null data field counts as empty, so the screen gets Resource.empty rather than a
        // success with no rows.
        liveData.value = if (list.isEmpty()) Resource.empty(null) else Resource.success(list)
    }

    override fun onError(e: Throwable?) {
        // The base observer's own error handling runs first; after it, the LiveData gets an error
        // carrying no data.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
