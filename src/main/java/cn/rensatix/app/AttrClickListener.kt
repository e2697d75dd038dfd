package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.sku.XtGoodsSkuAdapter
import cn.cymenia.domin.bean.sku.AttrValues

/** A tapped attribute value in the SKU sheet: selects it (or clears it) and tells the sheet. */
class AttrClickListener(
    private val adapter: XtGoodsSkuAdapter,
    private val holder: XtGoodsSkuAdapter.AttrViewHolder,
    private val value: AttrValues
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectAttr(holder.adapterPosition, value.attrvalueId.toString())
        XtGoodsSkuAdapter.refreshAttrViews(adapter)
        adapter.listener?.onSelectionChanged(adapter.selectedAttrs)
    }
}
