/*
 * Holds a cart group header row's title and coupon-receive text views, found once in itemView;
 * chekbox_id goes to CartViewHolder unchanged.
 */
package cn.cymenia.app.features.cart.viewholder

import android.view.View
import android.widget.TextView

import cn.rensatix.app.R
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

class XtCartParentViewHolder(itemView: View?, chekbox_id: Int) : CartViewHolder(itemView, chekbox_id) {

    var title: TextView? = itemView?.findViewById(R.id.cartParentTitle)
    var receiveCoupon: TextView? = itemView?.findViewById(R.id.cartParentReceiveCoupon)
}
