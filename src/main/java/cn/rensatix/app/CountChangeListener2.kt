package cn.rensatix.app

import cn.cymenia.app.features.xt.sku.XtGoodsSkuAdapter
import cn.cymenia.app.widget.AddAndSubtractView

/** The quantity of the SKU sheet changed: the adapter keeps it. */
class CountChangeListener2(private val adapter: XtGoodsSkuAdapter) : AddAndSubtractView.OnNumberValueChangeListener {
    override fun onNumberChanged(numValue: String, isEnableMama: Boolean) {
        XtGoodsSkuAdapter.setSelectedCount(adapter, numValue)
        adapter.currentCount = numValue.toIntOrNull() ?: adapter.currentCount
    }
}
