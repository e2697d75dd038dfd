package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

/** The SKU sheet's confirm: hands the chosen SKU, quantity and the mode it was opened in to the screen that opened it, then closes. */
class ConfirmClickListener(private val fragment: SkuBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val stock = fragment.selectedStock
        if (stock == null) {
            "请选择规格".showToast()
            return
        }
        val quantity = fragment.adapter.selectedCount
        EventBus.getDefault().post(
            CartSkuItem(fragment.skuId, fragment.picUrl, fragment.price, fragment.stockCount, true, stock, fragment.selectedAttrs, quantity, fragment.selectedIndex)
        )
        fragment.dismiss()
    }
}
