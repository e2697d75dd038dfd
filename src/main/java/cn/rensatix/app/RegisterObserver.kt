package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.user.UserInfoBean

/** The result of registering: the server's message is shown either way. */
object RegisterObserver : Observer<Resource<UserInfoBean>> {
    override fun onChanged(rd: Resource<UserInfoBean>?) {
        rd?.message?.showToast()
    }
}
