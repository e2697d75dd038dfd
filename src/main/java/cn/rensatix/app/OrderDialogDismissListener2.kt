/*
 * Closes the fragment's popup on click, and does nothing when no popup is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment

class OrderDialogDismissListener2(private val fragment: SelfEbussinessOrderFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popup?.dismiss()
    }

}
