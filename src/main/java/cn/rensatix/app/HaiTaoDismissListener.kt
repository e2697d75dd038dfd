/*
 * Dismisses the order fragment's popup on click; a null popup makes it a no-op.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.HaiTaoOrderFragment

class HaiTaoDismissListener(val fragment: HaiTaoOrderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popup?.dismiss()
    }
}
