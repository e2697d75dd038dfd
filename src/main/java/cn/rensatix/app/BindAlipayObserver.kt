package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity

/** After binding Alipay: shows the server's message and closes the screen on success. */
class BindAlipayObserver(private val activity: BindingAlipayActivity) : Observer<Resource<String>> {
    override fun onChanged(res: Resource<String>?) {
        if (res?.status != 0) return
        res.data.showToast0()
        activity.finish()
    }
}
