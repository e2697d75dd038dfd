/*
 * Handles a click on a property in one SKU row. It passes the row's position and propertyName to
 * selectProperty, then rechecks which properties stay selectable and refreshes the rows. After
 * that it logs the selected and full property sets and notifies the select listener, if one is
 * set, with the new selection.
 */
package cn.rensatix.app

import android.view.View
import android.view.ViewGroup
import cn.cymenia.app.features.xt.adapter.XtSkuSelectAdapter

// --- XtSkuSelectAdapter select listener per row ---
class SkuRowClickListener(
    val adapter: XtSkuSelectAdapter,
    val propertyName: String,
    val layoutParams: ViewGroup.LayoutParams,
    val holder: XtSkuSelectAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // layoutPosition is read at click time, so it matches the row as it is currently laid out.
        val position = holder.layoutPosition
        XtSkuSelectAdapter.selectProperty(adapter, position, propertyName)
        XtSkuSelectAdapter.checkSelectable(adapter)
        XtSkuSelectAdapter.refreshRows(adapter)

        Logger.d("rowSelectedProperty-->" + XtSkuSelectAdapter.getRowSelectedProperty(adapter))
        Logger.d("rowAllProperty-->" + XtSkuSelectAdapter.getRowAllProperty(adapter))

        XtSkuSelectAdapter.getSelectListener(adapter)?.onSelectedChanged(XtSkuSelectAdapter.getRowSelectedProperty(adapter))
    }
}
