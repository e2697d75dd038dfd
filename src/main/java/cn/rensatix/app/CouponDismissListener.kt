/*
 * Closes the coupon selection dialog whenever the bound view is clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.ui.CouponSelectDialogFragment

class CouponDismissListener(val fragment: CouponSelectDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
