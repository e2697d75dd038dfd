/*
 * Handles the confirm button of the SKU sheet. If every attribute is chosen, it builds a
 * CartSkuItem from the sheet's selection, posts it on the default EventBus and closes the sheet.
 * Otherwise it shows a toast naming the first unchosen attribute.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragmentCopy
import org.greenrobot.eventbus.EventBus

/**
 * 确认选择
 */
class SkuConfirmClickListener2(
    val sheet: SkuBottomSheetDialogFragmentCopy
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //若存在未选择的SKU 直接返回
        if (sheet.attrCount != sheet.selectedAttrMap.size) {
            //循环找出没有选择的sku属性
            for (i in 0 until sheet.attrCount) {
                // selectedAttrMap is read by attribute index, and a missing or empty entry counts
                // as unchosen. If the sizes differ but no entry in range is empty, the method
                // returns without a toast.
                val item = sheet.selectedAttrMap[i]
                if (item.isNullOrEmpty()) {
                    //提示没有选择的属性
                    val attrs = sheet.attrs[i]
                    showToast("请选择" + attrs.attrkeyName.safeText())
                    break
                }
            }
            return
        }
        // The picture is empty, the price is "0" and the count is 1. The stock, attribute map and
        // selected count come from the sheet, and limitCount takes skuIndex.
        val cartItem = CartSkuItem(
            skuId = sheet.skuId,
            mainPic = "",
            mainPrice = 0.toString(),
            count = 1,
            selected = true,
            stocks = sheet.selectedStock,
            summary = sheet.selectedAttrMap,
            selectedCount = sheet.adapter.selectedCount,
            limitCount = sheet.skuIndex
        )
        Logger.d("用于选择的sku-->${sheet.selectedStock}")
        Logger.d("用户选择的sku 数量是-->${sheet.adapter.selectedCount}")
        // Subscribers of CartSkuItem receive the item before the sheet is dismissed.
        EventBus.getDefault().post(cartItem)
        sheet.dismiss()
    }
}
