/*
 * Caches the views of one cart child row (image, title, price, SKU text and a count stepper with
 * reduce and add buttons), looking each up once in the row view.
 */
package cn.cymenia.app.features.cart.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.rensatix.app.R
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

/**
 * chekbox_id is passed unchanged to CartViewHolder.
 */
class XtCartChildViewHolder(itemView: View?, chekbox_id: Int) : CartViewHolder(itemView, chekbox_id) {

    /**
     * A null itemView leaves every field null, so callers must use safe calls.
     */
    var image: ImageView? = itemView?.findViewById(R.id.cartChildImage)
    var title: TextView? = itemView?.findViewById(R.id.cartChildTitle)
    var price: TextView? = itemView?.findViewById(R.id.cartChildPrice)
    var reduceView: ImageView? = itemView?.findViewById(R.id.cartChildGoodCountReduce)
    var addView: ImageView? = itemView?.findViewById(R.id.cartChildGoodCountAdd)
    var countText: TextView? = itemView?.findViewById(R.id.cartChildGoodCountNum)
    var skuText: TextView? = itemView?.findViewById(R.id.cartChildSku)
}
