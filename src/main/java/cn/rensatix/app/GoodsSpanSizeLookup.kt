package cn.rensatix.app

import cn.cymenia.app.widget.vlayout.VirtualMultiListItemAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper

/**
 * Two-column goods grids: a goods card (type 117) takes one column, an ad or the empty view the whole row.
 */
class GoodsSpanSizeLookup(private val adapter: VirtualMultiListItemAdapter<*, *>) : GridLayoutHelper.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (117 == adapter.getDefItemViewType(position - startPosition)) 1 else 2
}
