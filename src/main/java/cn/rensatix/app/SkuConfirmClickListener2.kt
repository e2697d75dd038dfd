package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragmentCopy

/**
 * 确认选择
 */
class SkuConfirmClickListener2(
    val sheet: SkuBottomSheetDialogFragmentCopy
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //若存在未选择的SKU 直接返回
        if (SkuBottomSheetDialogFragmentCopy.attrCount(sheet) != SkuBottomSheetDialogFragmentCopy.selectedAttrMap(sheet).size) {
            //循环找出没有选择的sku属性
            for (i in 0 until SkuBottomSheetDialogFragmentCopy.attrCount(sheet)) {
                // The map is keyed by attribute index. A null or empty value means that attribute
                // is unselected.
                val item = SkuBottomSheetDialogFragmentCopy.selectedAttrMap(sheet)[i]
                if (item.isNullOrEmpty()) {
                    //提示没有选择的属性
                    val attrs = SkuBottomSheetDialogFragmentCopy.attrs(sheet)[i]
                    showToast("请选择" + attrs.attrkeyName.safeText())
                    // Only the first unselected attribute is named in the toast.
                    break
                }
            }
            // Nothing is posted while any attribute is still unselected.
            return
        }
        val cartItem = CartSkuItem(
            skuId = SkuBottomSheetDialogFragmentCopy.skuId(sheet),
            goodsImg = "",
            goodsPrice = 0.toString(),
            goodsNumber = 1,
            isTmp = true,
            stock = SkuBottomSheetDialogFragmentCopy.selectedStock(sheet),
            map = SkuBottomSheetDialogFragmentCopy.selectedAttrMap(sheet),
            userSelectedStockCount = SkuBottomSheetDialogFragmentCopy.adapter(sheet).userSelectedStockCount,
            index = SkuBottomSheetDialogFragmentCopy.skuIndex(sheet)
        )
        Logger.d("用于选择的sku-->${SkuBottomSheetDialogFragmentCopy.selectedStock(sheet)}")
        Logger.d("用户选择的sku 数量是-->${SkuBottomSheetDialogFragmentCopy.adapter(sheet).userSelectedStockCount}")
        // The selection reaches subscribers before the sheet closes.
        EventBusHelper.getDefault().post(cartItem)
        sheet.dismiss()
    }
}
