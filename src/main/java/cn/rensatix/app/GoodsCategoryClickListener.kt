/*
 * Handles taps in the MoreChannelPopup category list: it closes the popup, then hands the tapped
 * GoodsCategoryBean and its position to the popup's listener.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.bean.goods.GoodsCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GoodsCategoryClickListener(private val popup: MoreChannelPopup) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        popup.dismiss()
        // The hard cast throws ClassCastException if the adapter holds another type at position i.
        popup.getListener().onCategoryClick(
            adapter.data[i] as GoodsCategoryBean,
            i
        )
    }
}
