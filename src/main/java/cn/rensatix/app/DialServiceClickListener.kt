/*
 * On click, opens the phone dialer with the service hotline string resource as a tel: URI, then
 * dismisses the activity's dialog if one exists.
 */
package cn.rensatix.app

import android.content.Intent
import android.net.Uri
import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity

class DialServiceClickListener(private val activity: SelfEbussinessOrderDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val uri =
            Uri.parse(String.format("tel:${activity.getString(R.string.service_hotline)}"))
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL, uri)
        activity.startActivity(intent)
        activity.dialog?.dismiss()
    }

}
