/*
 * Holds the views of one invalid cart item row: image, title, subtitle, price and a delete button,
 * each found once in itemView. A null itemView leaves all five fields null.
 */
package cn.cymenia.app.features.cart.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.rensatix.app.R
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

class XtCartInvalidViewHolder(itemView: View?) : CartViewHolder(itemView) {

    var image: ImageView? = itemView?.findViewById(R.id.cartInvalidImage)
    var title: TextView? = itemView?.findViewById(R.id.cartInvalidTitle)
    var subTitle: TextView? = itemView?.findViewById(R.id.cartInvalidSubTitle)
    var price: TextView? = itemView?.findViewById(R.id.cartInvalidPrice)
    var delButton: Button? = itemView?.findViewById(R.id.cartInvalidDel)
}
