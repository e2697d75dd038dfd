/*
 * Rebuilds the SKU sheet's selection state each time the adapter reports the chosen values. It
 * resets and refills the fragment's ids and texts and updates the 已选 label from value names. Once
 * every attribute has a value, it looks up the matching stock to refresh the image, price, stock,
 * count and confirm button.
 */
package cn.rensatix.app

import android.text.TextUtils
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragmentCopy
import cn.cymenia.app.features.xt.sku.XtGoodsSkuAdapter

class SkuSelectionCallback(val fragment: SkuBottomSheetDialogFragmentCopy) : XtGoodsSkuAdapter.OnSelectionChangeListener {

    override fun onSelectionChanged(selectedMap: HashMap<Int, String>) {
        fragment.selectedAttrMap = selectedMap
        // All derived state is cleared first, so ids and text from the previous selection never
        // carry over.
        fragment.selectedAttrIds.clear()
        fragment.attrText.setLength(0)
        fragment.attrText.append("已选:")
        fragment.selectedText.setLength(0)

        // 第一步：拼接已选文本并记录已选属性值
        for (i in 0 until fragment.attrs.size) {
            val att = fragment.attrs[i]
            val attrKeyId = att.attrkeyId
            val attrkeyName: String = ViewUtils.orEmpty(att.attrkeyName)
            // Keys are attribute indexes, so key i holds the value chosen for attrs[i]; a missing
            // or empty entry marks that attribute unselected.
            val selectedValueStr = selectedMap[i]
            val val_Id = if (!selectedValueStr.isNullOrEmpty()) selectedValueStr.toInt() else -1

            val attrValueName = if (TextUtils.isEmpty(selectedValueStr)) {
                fragment.unselectedText
            } else {
                fragment.selectedAttrIds.add(val_Id)
                if (fragment.selectedText.isNotEmpty()) {
                    fragment.selectedText.append(";")
                }
                fragment.selectedText.append(selectedValueStr)
                selectedValueStr
            }

            // Example: for attrs Color and Size with map {0:"12"}, selectedAttrIds becomes [12]
            // and selectedText becomes "12". attrText becomes "已选: Color 12 Size " followed by
            // unselectedText.
            fragment.attrText.append(" ").append(attrkeyName).append(" ").append(attrValueName)
        }

        // 第二步：更新已选摘要 (已选: xxx)
        fragment.userSelectedAttr = StringBuilder()
        for (n in 0 until fragment.attrs.size) {
            val attrs_i = fragment.attrs[n]
            val attrvalues = attrs_i.attrvalues
            attrvalues?.let { values ->
                for (m in values.indices) {
                    if (fragment.selectedAttrIds.contains(values[m].attrvalueId)) {
                        fragment.userSelectedAttr.append("/" + values[m].attrvalueName)
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(fragment.userSelectedAttr.toString())) {
            if (fragment.userSelectedAttr.contains("/")) {
                // Every appended piece starts with "/", so cutting through the first one turns
                // "/Red/XL" into the label text "Red/XL".
                val tipText = fragment.userSelectedAttr.toString().substringAfter("/")
                fragment.selectedLabel?.text = "已选:$tipText"
            }
        } else {
            fragment.selectedLabel?.text = "已选:"
        }

        // 第三步：所有属性都已选择时，查找对应库存并联动更新
        val attrTextStr = fragment.attrText.toString()
        // attrText contains unselectedText whenever an attribute lacks a value, so this block runs
        // only once all attributes are chosen. The stock key is then the chosen value strings
        // joined by ";", for example "12;34".
        if (!attrTextStr.contains(fragment.unselectedText)) {
            val skuKey = fragment.selectedText.toString()
            val stockToUse = fragment.adapter.stockMap[skuKey]
            if (stockToUse != null) {
                val ids = stockToUse.attrvalueGroup
                val length = ids?.size ?: 0
                var defaultStockNum = ""
                var allMatched = false
                // 库存的属性值组合全部被选中时才取其库存数
                for (mm in 0 until length) {
                    val valueId = ids?.get(mm)
                    // Stops at the first group id that is not selected. allMatched turns true only
                    // at the last index, so defaultStockNum is filled only when every id in the
                    // group is selected.
                    if (!fragment.selectedAttrIds.contains(valueId)) {
                        break
                    }
                    if (mm == length - 1) {
                        allMatched = true
                    }
                    if (allMatched) {
                        defaultStockNum = ViewUtils.orEmpty(stockToUse.stockNum)
                        ViewUtils.orEmpty(stockToUse.name)
                    }
                }

                // An empty group, a partial match or a non-numeric stockNum all pass 0 as the
                // stock to setCount.
                fragment.adapter.setCount(fragment.quantity.toInt(), defaultStockNum.toIntOrNull() ?: 0)
                fragment.refreshImage(stockToUse)
                fragment.refreshPrice(stockToUse)
                fragment.refreshStockNum(stockToUse)
                fragment.selectedStock = stockToUse

                // 库存为空或为 0 时禁用按钮
                if (stockToUse.stockNum.isNullOrEmpty() || stockToUse.stockNum!!.toInt() <= 0) {
                    fragment.confirmButton?.isEnabled = false
                } else {
                    fragment.confirmButton?.isEnabled = true
                }
            }
        }

        // 第四步：属性未选完时刷新界面并启用按钮
        if (fragment.selectedAttrMap.size != fragment.attrCount) {
            // Compares the number of map entries, so a key whose value is empty counts here even
            // though the first loop treats it as unselected.
            fragment.refreshViews()
            fragment.confirmButton?.isEnabled = true
        }
    }
}
