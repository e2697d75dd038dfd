/*
 * Click listener that finishes its XtCartActivity whichever view was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.cart.XtCartActivity

internal class CloseOnClickListener(@JvmField val activity: XtCartActivity) : View.OnClickListener {
    public override fun onClick(v: View?) {
        this.activity.finish()
    }
}
