/*
 * Click listener that finishes the given CommonWebActivity whichever view was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.webview.CommonWebActivity

class CommonWebCloseListener(private val activity: CommonWebActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
