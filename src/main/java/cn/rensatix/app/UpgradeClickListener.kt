/*
 * Forwards a click on the bound view to the view binder's item click callback.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeUpgradeVB

class UpgradeClickListener(val holder: MultitypeUpgradeVB) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.itemClickListener.invoke()
    }
}
