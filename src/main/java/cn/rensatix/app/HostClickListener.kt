/*
 * Click listener that ignores the view and runs the host's click action, fetched anew on each
 * click.
 */
package cn.rensatix.app

import android.view.View

class HostClickListener(val mHost: ClickHost) : android.view.View.OnClickListener {
	override fun onClick(v: View?) {
		mHost.getClickAction().perform()
	}
}
