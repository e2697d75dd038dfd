/*
 * Reports the address-list request to the screen: success sets the addresses on the LiveData, and
 * failure runs the base error handling first, then sets an error Resource with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.base.ListResponse

/** Posts the user's addresses, or an error. */
class AddressListCallback(
    private val viewModel: UpdateAddressViewModel,
    private val liveData: MutableLiveData<Resource<List<UserAddressBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<UserAddressBean>>(model) {
    override fun onSuccess(response: ListResponse<UserAddressBean>) {
        // A null data list becomes empty, so a success never carries null.
        liveData.value = Resource.success(response.data.orEmpty())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
