/*
 * Click handler for the sku bottom sheet dialog.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragmentCopy
import org.greenrobot.eventbus.EventBus

/**
 * 点击后发出所选规格的事件并关闭弹窗
 */
class SkuSubmitClickListener(private val fragment: SkuBottomSheetDialogFragmentCopy):
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Only skuId, selectedStock, selectedAttrMap and quantity come from the dialog; the other
        // fields are fixed constants.
        EventBus.getDefault().post(CartSkuItem(fragment.skuId, "", 0.toString(), 1, false, fragment.selectedStock, fragment.selectedAttrMap, fragment.quantity))
        fragment.dismiss()
    }
}
