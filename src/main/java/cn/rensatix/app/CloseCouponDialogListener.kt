/*
 * Dismisses the checkout's coupon sheet by looking up its BottomSheetLayout by id on each tap,
 * rather than holding a reference to the view.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import com.flipboard.bottomsheet.BottomSheetLayout

/** The close button of the checkout's coupon sheet. */
class CloseCouponDialogListener(private val activity: XtConfirmOrderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<BottomSheetLayout>(R.id.confirmOrderBottomSheetLayout).dismissSheet()
    }
}
