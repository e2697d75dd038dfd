/*
 * Forwards a click on any view it is attached to into the owner's payClicked callback.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsPayVB

class ConfirmOrderGoodsPayClickListener(private val owner: ConfirmOrderGoodsPayVB) :
    View.OnClickListener {
    override fun onClick(v: View) {
        owner.payClicked.invoke()
    }
}
