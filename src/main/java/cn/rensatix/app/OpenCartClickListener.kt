/*
 * Click handler on the second-category screen that opens the cart activity through an explicit
 * intent; the clicked view is ignored.
 */
package cn.rensatix.app

import android.content.Intent
import android.view.View

import cn.cymenia.app.features.cart.XtCartActivity
import cn.cymenia.app.features.goods.ui.xt.ui.XTSecondCategoryActivity

class OpenCartClickListener(
    private val activity: XTSecondCategoryActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, XtCartActivity::class.java)
        activity.startActivity(intent)
    }

}
