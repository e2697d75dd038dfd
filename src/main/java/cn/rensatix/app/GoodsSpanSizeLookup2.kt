package cn.rensatix.app

import cn.cymenia.app.navigation.home.main.HomeGoodsWithAdsAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper

/**
 * The home feed's one-column goods list: every goods card and ad takes the whole row.
 */
class GoodsSpanSizeLookup2(private val adapter: HomeGoodsWithAdsAdapter) : GridLayoutHelper.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
