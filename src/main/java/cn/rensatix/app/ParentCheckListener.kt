package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

/** The store header's side text: a tap checks or unchecks the whole store, as its box does. */
class ParentCheckListener(private val holder: CartViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.checkBox?.performClick()
    }
}
