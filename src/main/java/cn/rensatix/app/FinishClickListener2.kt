/*
 * Closes the first-category list activity when the bound view is clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.xt.ui.XTFirstCategoryListActivity

class FinishClickListener2(val activity: XTFirstCategoryListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
