package cn.rensatix.app

import android.content.Intent
import android.view.View
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity

/** Opens Alipay binding from the withdraw screen while no account is bound. */
class AlipayBindClickListener(private val observer: WithdrawInfoObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        observer.activity.startActivity(Intent(observer.activity, BindingAlipayActivity::class.java))
    }
}
