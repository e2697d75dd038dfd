/*
 * Ties the register screen's agree-and-register button to a checkbox: each check change looks the
 * button up and enables it only while checked.
 */
package cn.rensatix.app

import android.widget.CompoundButton

import cn.cymenia.app.features.authentication.register.RegisterActivity

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class AgreeCheckListener(private val activity: RegisterActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        activity.findViewById<QMUIRoundButton>(R.id.agreeAndRegister)
            .isEnabled = isChecked
    }

}
