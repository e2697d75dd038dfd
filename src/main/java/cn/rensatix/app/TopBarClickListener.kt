/*
 * Exits the given top bar activity when the view this listener is attached to is clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.base.ui.BaseTopBarActivity

/**
 * TopBar点击事件监听器
 */
class TopBarClickListener(@JvmField val activity: BaseTopBarActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.exitActivity()
    }
}
