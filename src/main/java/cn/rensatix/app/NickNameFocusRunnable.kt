/*
 * A Runnable that shows the soft keyboard for the nickname input, so the call can be posted to run
 * later.
 */
package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.features.authentication.setting.UpdateNikeNameActivity

class NickNameFocusRunnable(@JvmField val activity: UpdateNikeNameActivity) : Runnable {
    override fun run() {
        this.activity.showKeyboard(activity.findViewById<EditText>(R.id.inputNikeName))
    }
}
