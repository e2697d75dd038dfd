/*
 * Posts a successful invite poster response to the LiveData as a success resource. Errors are left
 * to the base observer, and nothing is posted for them here.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.invite.InviteFriendsVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.InvitePosterBean

class InvitePosterCallback(private val viewModel: InviteFriendsVM, private val liveData: MutableLiveData<Resource<InvitePosterBean>>, model: BaseViewModel) : BaseResponseObserver<ObjectResponse<InvitePosterBean>>(model) {
    override fun handleResult(response: ObjectResponse<InvitePosterBean>) {
        // The data is wrapped as is, even when it is null.
        liveData.value = Resource.success(response.data)
    }

}
