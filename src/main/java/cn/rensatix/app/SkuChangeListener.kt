package cn.rensatix.app

import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import cn.cymenia.app.features.xt.sku.XtGoodsSkuAdapter

/** Attribute values chosen in the SKU sheet: once they name a SKU, its stock, price and picture show. */
class SkuChangeListener(private val fragment: SkuBottomSheetDialogFragment) : XtGoodsSkuAdapter.OnSelectionChangeListener {
    override fun onSelectionChanged(selectedAttrs: HashMap<Int, String>) {
        val key = selectedAttrs.toSortedMap().values.joinToString(";")
        val stock = fragment.adapter.stockMap?.get(key)
        fragment.selectedStock = stock
        fragment.selectedText?.text = if (stock == null) "未选择" else
            String.format(fragment.getString(R.string.goods_sku_selected), stock.name.orEmpty())
        if (stock != null) {
            fragment.updateStockText(stock)
            fragment.updatePriceText(stock)
            fragment.loadPicture(stock)
        }
    }
}
