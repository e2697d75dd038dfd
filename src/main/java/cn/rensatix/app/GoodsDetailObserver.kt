/*
 * Shows the result message as a toast. On success it flips the enabled flag of the basic-content
 * detail item, replaces that item at the same index and notifies the adapter.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity

class GoodsDetailObserver(@JvmField val activity: GoodsDetailObserveFunction) :
    Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status != 0) {
            showToast(rd!!.message)
        } else {
            showToast(rd.message)
            var index: Int = -1
            // The scan continues to the end, so the last matching item wins; -1 means none was
            // found and nothing changes.
            activity.activity.items.forEach {
                if (it is DetailItem) {
                    if (it.content is XtGoodsDetailBasicContent) {
                        index = activity.activity.items.indexOf(it)
                    }
                }
            }
            if (index >= 0) {
                val request =
                    (activity.activity.items[index] as DetailItem).content as XtGoodsDetailBasicContent
                // A null flag counts as false, so it becomes true.
                request.enabled = !(request.enabled ?: false)
                activity.activity.items.removeAt(index)
                activity.activity.items.add(
                    index,
                    DetailItem(request)
                )
                activity.activity.adapter.notifyItemChanged(index)
            }
        }

    }

}
