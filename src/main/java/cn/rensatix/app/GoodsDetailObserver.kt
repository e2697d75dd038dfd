package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity

class GoodsDetailObserver<T>(@JvmField val activity: GoodsDetailObserveFunction) :
    Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status != 0) {
            showToast(rd!!.message)
        } else {
            // The message is shown on success as well as on failure.
            showToast(rd.message)
            // The index ends at the last basic content item found, and stays -1 if there is none.
            var index: Int = -1
            XtGoodsDetailActivity.getItems(activity.activity).forEach {
                if (it is DetailItem) {
                    if (it.content is XtGoodsDetailBasicContent) {
                        index = XtGoodsDetailActivity.getItems(activity.activity).indexOf(it)
                    }
                }
            }
            if (index >= 0) {
                val request =
                    (XtGoodsDetailActivity.getItems(activity.activity)[index] as DetailItem).content as XtGoodsDetailBasicContent
                // A null enabled counts as false, so it becomes true.
                request.enabled = !(request.enabled ?: false)
                XtGoodsDetailActivity.getItems(activity.activity).removeAt(index)
                // The item is replaced by a new wrapper at the same index, so only that row is
                // rebound.
                XtGoodsDetailActivity.getItems(activity.activity).add(
                    index,
                    DetailItem(request)
                )
                XtGoodsDetailActivity.getAdapter(activity.activity).notifyItemChanged(index)
            }
        }

    }

}
