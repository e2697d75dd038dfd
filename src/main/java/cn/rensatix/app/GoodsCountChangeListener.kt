/*
 * Forwards number changes from an add/subtract widget to the listener held by the given
 * ConfirmOrderGoodsCountVB.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsCountVB
import cn.cymenia.app.widget.AddAndSubtractView

//点击加减商品数量
class GoodsCountChangeListener constructor(private val vb: ConfirmOrderGoodsCountVB) :
    AddAndSubtractView.OnNumberValueChangeListener {
    /**
     *   numValue : 商品数量
     */
    override fun onNumberChanged(numValue: String, isEnableMama: Boolean) {
        // If no listener is set on the binder, the change is dropped without notice.
        vb.listener?.onValueChanged(numValue, isEnableMama)
    }
}
