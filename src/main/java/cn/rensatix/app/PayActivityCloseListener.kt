/*
 * Click listener that finishes the pay WebView activity, whatever view was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.webview.WebH5PayActivity

class PayActivityCloseListener(val activity: WebH5PayActivity) : View.OnClickListener {
	override fun onClick(v: View?) {
		activity.finish()
	}
}
