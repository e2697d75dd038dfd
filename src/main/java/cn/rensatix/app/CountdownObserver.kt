package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.register.RegisterActivity
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity

/** Shows the SMS code countdown on the page's send-code button: disabled with the seconds left while it runs (status 0), usable again when done (status 2). */
class CountdownObserver private constructor(private val button: TextView) : Observer<Resource<Long>> {
    constructor(activity: RegisterActivity) : this(activity.findViewById<TextView>(R.id.getRegisterSmsCode))

    constructor(activity: BindingAlipayActivity) : this(activity.findViewById<TextView>(R.id.sendAlipaySmsCode))

    override fun onChanged(rd: Resource<Long>?) {
        when (rd?.status) {
            0 -> {
                button.isClickable = false
                button.text = button.context.getString(R.string.resend_in, rd.data.toString())
            }
            2 -> {
                button.isClickable = true
                button.text = button.context.getString(R.string.get_sms_code)
            }
        }
    }
}
