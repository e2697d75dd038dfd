/*
 * Routes a click on the attached view to the coupon view binder's receive-coupon handler.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.detail.haitao.DetailReceiveCouponVB

class ReceiveCouponClickListener(private val receiveCouponVb: DetailReceiveCouponVB) : View.OnClickListener {
    override fun onClick(v: View) {
        receiveCouponVb.receiveCouponItemClicked()
    }

}
