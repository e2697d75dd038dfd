/*
 * Forwards every click to skuViewBinder.itemClickListener, without passing on the clicked view.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeSkuVB

// 点击监听
class SkuClickListener(private val skuViewBinder: MultitypeSkuVB) : View.OnClickListener {
    override fun onClick(v: View) {
        skuViewBinder.itemClickListener()
    }
}
