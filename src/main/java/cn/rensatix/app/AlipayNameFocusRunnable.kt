/*
 * Runnable that, when run, asks the BindingAlipayActivity to show the soft keyboard for its
 * alipayName EditText.
 */
package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity

class AlipayNameFocusRunnable(val activity: BindingAlipayActivity) : Runnable {

    override fun run() {
        activity.showKeyboard(activity.findViewById<EditText>(R.id.alipayName))
    }
}
