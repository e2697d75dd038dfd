package cn.rensatix.app

import android.text.Editable
import android.text.TextWatcher
import cn.cymenia.app.features.authentication.login.LoginActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/** Highlights the next button on the login screen while the typed mobile number has its full 11 digits. */
class MobileTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val next = activity.findViewById<QMUIRoundButton>(R.id.next_Login) ?: return
        next.setBackgroundColor(getColorById(if (s?.length == 11) R.color.colorPrimary else R.color.color_dada))
    }
}
