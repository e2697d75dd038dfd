/*
 * Click handler that passes the clicked CheckBox's checked state to the cart adapter's
 * setAllChecked; any other view type makes the cast throw.
 */
package cn.rensatix.app

import android.view.View
import android.widget.CheckBox
import cn.cymenia.app.features.cart.XtCartActivity

class CartCheckAllListener(
    @JvmField val activity: XtCartActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val check = (v as CheckBox).isChecked
        activity.mCartAdapter.setAllChecked(check)
    }
}
