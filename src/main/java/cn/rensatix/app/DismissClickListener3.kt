/*
 * Click listener that dismisses the coupon VIP goods selection dialog fragment, whichever view was
 * clicked.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.features.coupon.ui.CouponVipGoodsSelectDialogFragment

class DismissClickListener3(val activity: CouponVipGoodsSelectDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dismiss()
    }
}
