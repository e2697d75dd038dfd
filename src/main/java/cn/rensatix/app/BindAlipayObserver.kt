package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity

/** After binding Alipay: keeps the bound account, shows the server's message and closes the screen on success. */
class BindAlipayObserver(private val activity: BindingAlipayActivity) : Observer<Resource<String>> {
    override fun onChanged(res: Resource<String>?) {
        if (res?.status != 0) return
        UserPreferences.getInstance().alipayAccount = activity.findViewById<android.widget.TextView>(R.id.alipayAccount).text.toString()
        UserPreferences.getInstance().isAlipayBound = true
        res.data.showToast0()
        activity.finish()
    }
}
