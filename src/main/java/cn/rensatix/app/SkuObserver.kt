/*
 * LiveData observer that applies a loaded SKU to the bottom-sheet fragment and ignores non-Success
 * resources. After binding the SKU, it either shows the chosen stock's price, picture, stock,
 * label and quantity limit when every attribute is chosen, or it clears the label and refreshes
 * the views.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import cn.cymenia.app.features.xt.sku.XtGoodsSkuAdapter
import cn.cymenia.domin.bean.sku.Attrs
import cn.cymenia.domin.bean.sku.Stocks
import cn.cymenia.domin.bean.sku.XtSkuBean

class SkuObserver(@JvmField val fragment: SkuBottomSheetDialogFragment) : Observer<Resource2<XtSkuBean>> {
    public override fun onChanged(t: Resource2<XtSkuBean>?) {
        if (t is Resource2.Success) {
            // A Success must carry non-null data, because a null makes this cast throw.
            val value: XtSkuBean = t.data as XtSkuBean
            this.fragment.bindSku(value)
            val selectedCount: Int = this.fragment.selectedAttrs.size
            val attrs: List<Attrs>? = value.attrs
            // The stock is used only when every attribute group has a selection. For example, with
            // 2 of 2 attrs chosen it proceeds; with 1 of 2 chosen, or attrs null, it falls through
            // to clearing the label.
            if (attrs != null && selectedCount == attrs.size) {
                val stock: Stocks? = this.fragment.selectedStock
                if (stock != null) {
                    this.fragment.updatePriceText(stock)
                    this.fragment.loadPicture(stock)
                    this.fragment.updateStockText(stock)
                    val tv: TextView? = this.fragment.selectedText
                    if (tv != null) {
                        tv.setText(String.format(this.fragment.getString(R.string.goods_sku_selected), ViewUtils.displayText(stock.name)))
                    }
                    val adapter: XtGoodsSkuAdapter = this.fragment.adapter
                    val value2 = this.fragment.quantity
                    val stockNum = stock.stockNum
                    // quantity must be numeric text, and the cap falls back to 99 when stockNum is
                    // null; Integer.parseInt throws NumberFormatException on non-numeric text.
                    adapter.setCount(Integer.parseInt(value2), if (stockNum != null) Integer.parseInt(stockNum) else 99)
                    return
                }
                // If every attr is chosen but no stock is selected, the method returns without
                // clearing the label or calling updateViews.
                return
            }
            val tv2: TextView? = this.fragment.selectedText
            if (tv2 != null) {
                tv2.setText("")
            }
            this.fragment.updateViews()
        }
    }
}
