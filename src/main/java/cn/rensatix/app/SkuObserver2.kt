/*
 * Forwards each XtSkuBean the observed data delivers, unchanged, to bindSkus on the given dialog
 * fragment.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.xt.sku.SkuBottomSheetDialogFragmentCopy
import cn.cymenia.domin.bean.sku.XtSkuBean

class SkuObserver2 constructor(private val dialogFragmentCopy: SkuBottomSheetDialogFragmentCopy) :
    Observer<XtSkuBean> {
    override fun onChanged(t: XtSkuBean) {
        dialogFragmentCopy.bindSkus(t)
    }
}
