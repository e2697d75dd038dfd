/*
 * Observer that closes the host's activity once user info arrives after authorization, whatever
 * the outcome.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.user.UserInfoBean

/**
 * 授权后获取用户信息的结果, 无论结果如何都关闭页面
 */
class UserInfoAuthObserver<T> constructor(private val host: WebAuthInitAction) :
    Observer<Resource<UserInfoBean>> {

    override fun onChanged(rd: Resource<UserInfoBean>?) {
        // Status 0 logs a success message and statuses 1 and 2 log a failure message, but every
        // branch, null included, calls finish.
        when (rd?.status) {
            0 -> {
                Logger.log("授权成功 获取用户信息成功")
                host.activity.finish()
            }
            2 -> {
                Logger.log("授权成功 获取用户信息失败")
                host.activity.finish()
            }
            1 -> {
                Logger.log("授权成功 获取用户信息失败")
                host.activity.finish()
            }
            else -> host.activity.finish()
        }
    }
}
