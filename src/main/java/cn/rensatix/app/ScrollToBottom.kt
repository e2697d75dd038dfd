package cn.rensatix.app

import android.view.View
import android.widget.ScrollView
import cn.cymenia.app.features.authentication.setting.SettingActivity

/** Scrolls the settings page to its end once the new content is laid out. */
class ScrollToBottom(private val activity: SettingActivity) : Runnable {
    override fun run() {
        activity.findViewById<ScrollView>(R.id.scroll_Setting)?.fullScroll(View.FOCUS_DOWN)
    }
}
