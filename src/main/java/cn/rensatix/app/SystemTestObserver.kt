/*
 * Shows the user's phone details on the system test screen. On status 0 it shows the mobile,
 * followed by -relationId when one exists; otherwise it shows the locally stored mobile.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.SystemTestActivity
import cn.cymenia.domin.bean.user.UserInfoBean

class SystemTestObserver(private val activity: SystemTestActivity): Observer<ApiResponse<UserInfoBean>> {
    override fun onChanged(data: ApiResponse<UserInfoBean>?) {
        if (data?.status == 0) {
            // For example, mobile A with relation R shows "A-R"; a null mobile prints as "null".
            activity.showSystemInfo(if (data.data?.relationId.isNullOrEmpty())
                (data.data?.mobile.toString()) else
                ((data.data?.mobile).toString() + "-" + data.data?.relationId.toString())
            )
        }else{
            activity.showSystemInfo(UserPreferences.getInstance().userMobile)
        }
    }
}
