/*
 * Confirm handler that posts the fragment's selected SKU, stock, attributes and quantity as a
 * CartSkuItem on the default EventBus, then dismisses the dialog.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class SkuConfirmClickListener(val fragment: SkuBottomSheetDialogFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only the fragment's fields vary; the other arguments are fixed values.
        val ve =
            CartSkuItem(
                fragment.skuId,
                "",
                0.toString(),
                1,
                false,
                fragment.selectedStock,
                fragment.selectedAttrs,
                fragment.quantity
            )
        EventBus.getDefault().post(ve)
        fragment.dismiss()
    }
}
