/*
 * A long-press handler that copies the goods title to the clipboard and shows a toast.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class GoodsTitleCopyListener(private val bean: CpsGoodsDetailBean) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        ClipboardUtils.copyText(ViewUtils.safeText(bean.title))
        showToastById(R.string.copy_completed)
        // Returning true marks the long click as consumed.
        return true
    }
}
