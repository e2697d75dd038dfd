/*
 * Handles a tap on one SKU attribute value. It records the value as its row's selection,
 * recomputes which combinations stay available and refreshes the views. It then rebuilds the list
 * of chosen value ids and a slash-separated label of their names for the adapter's listener.
 */
package cn.rensatix.app

import android.view.View
import android.view.ViewGroup
import cn.cymenia.app.features.xt.adapter.XtSkuSelectVBCopy
import cn.cymenia.domin.bean.sku.AttrValues

class SkuAttrClickListener(private val adapter: XtSkuSelectVBCopy, private val attr: AttrValues, private val gl: ViewGroup.LayoutParams?, private val holder: XtSkuSelectVBCopy.SkuAttrsViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The row position is the attribute index that selectProperty and the selected properties
        // are keyed by.
        val pos = holder.layoutPosition

        XtSkuSelectVBCopy.selectProperty(adapter, pos, attr.attrvalueId.toString())

        //设置各个属性之间的可能组合是否存在
        XtSkuSelectVBCopy.computeAvailableOf(adapter)

        //刷新视图
        XtSkuSelectVBCopy.refreshViewStatesOf(adapter)

        Logger.d("rowSelectedProperty-->" + XtSkuSelectVBCopy.getSelectedProperties(adapter))

        // Cleared first so the ids reflect only the current selection.
        XtSkuSelectVBCopy.getValueIndexes(adapter).clear()

        for (i in XtSkuSelectVBCopy.getAttrs(adapter).indices) {
            XtSkuSelectVBCopy.getAttrs(adapter)[i].attrkeyId
            // Null or negative entries mean the row has no choice and are skipped; for example,
            // ["12", null, "-1"] yields [12].
            XtSkuSelectVBCopy.getSelectedProperties(adapter)[i]?.toInt()?.takeUnless { it < 0 }?.let {
                XtSkuSelectVBCopy.getValueIndexes(adapter).add(it)
            }
        }

        Logger.d("mList-->" + XtSkuSelectVBCopy.getValueIndexes(adapter))

        val sb = StringBuilder()
        // Attributes and their values are walked in order, so the label follows row order, for
        // example "/Red/XL".
        for (i in XtSkuSelectVBCopy.getAttrs(adapter).indices) {
            val list = XtSkuSelectVBCopy.getAttrs(adapter)[i].attrvalues
            list?.indices?.let {
                for (j in it) {
                    if (XtSkuSelectVBCopy.getValueIndexes(adapter).contains(list[j].attrvalueId)) {
                        sb.append("/" + list[j].attrvalueName)
                    }
                }
            }
        }
        // With no chosen ids the label stays empty.
        if (XtSkuSelectVBCopy.getValueIndexes(adapter).isEmpty()) {
            sb.clear()
            sb.append("")
        }
        if (XtSkuSelectVBCopy.getListener(adapter) != null) {
            XtSkuSelectVBCopy.getListener(adapter)!!.onPropertySelected(XtSkuSelectVBCopy.getSelectedProperties(adapter), sb.toString())
        }
        sb.setLength(0)
    }
}
