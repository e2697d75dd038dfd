/*
 * Click listener that finishes the given BrandShopNewActivity, whichever view was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.brand.BrandShopNewActivity

class FinishClickListener(private val activity: BrandShopNewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
