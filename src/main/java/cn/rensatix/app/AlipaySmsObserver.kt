package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity

/** The SMS code sent for binding Alipay: a sent code starts the resend countdown. */
class AlipaySmsObserver(private val activity: BindingAlipayActivity) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status == Resource.SUCCESS) activity.startCountdown()
    }
}
