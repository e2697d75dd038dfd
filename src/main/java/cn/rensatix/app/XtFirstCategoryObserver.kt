/*
 * Observer that, on a status 0 result, replaces the adapter's data with the result list; other
 * statuses and null resources are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.xt.ui.XTFirstCategoryListActivity
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean

class XtFirstCategoryObserver(
    private val activity: XTFirstCategoryListActivity
) : Observer<Resource<List<XtFirstCategoryBean>>> {
    override fun onChanged(rd: Resource<List<XtFirstCategoryBean>>?) {
        when (rd?.status) {
            0 -> {
                activity.mXTFirstCategoryAdapter.setNewData(rd.data)
            }

        }
    }

}
