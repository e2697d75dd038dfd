/*
 * Adds an optional title-image row at the top of the home page layout, present only after
 * setTitleVisible(true). A SingleLayoutHelper lays the row out alone, and binding sets nothing on
 * it.
 */
package cn.cymenia.app.features.xt.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder

/**
 * 首页顶部标题图片
 */
class XtHomePageTitleAdapter: VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.item_goods_detail_title_image
) {
    private var titleVisible = false

    fun setTitleVisible(visible: Boolean) {
        titleVisible = visible
        notifyDataSetChanged()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 125
    }

    override fun getDataCount(): Int {
        return when {
            // One row while visible, none otherwise; each toggle calls notifyDataSetChanged so the
            // layout recounts.
            titleVisible -> 1
            else -> 0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * Left empty, so the row shows its layout resource exactly as inflated.
     */
    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, count: Int) {

    }
}
