/*
 * Builds a jump intent from a tapped goods grid item and opens it through the navigation helper,
 * using the search model's activity.
 */
package cn.rensatix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.mall.MallGoodsGridAdapter
import cn.cymenia.app.widget.vlayout.VirtualAdapter

/**
 * 商品结果Grid列表条目被点击
 */
class GoodsGridItemClickListener(private val modelLazy: SearchModelLazy) : VirtualAdapter.OnItemClickListener {
    /**
     * The position must be a valid index into the adapter data, otherwise the lookup throws.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int) {
        // Clicks from any other adapter type are ignored, and a null item at the position is
        // skipped.
        if (adapter is MallGoodsGridAdapter) {
            (adapter.data[position] as GoodsWithAdsItemView?)?.also {
                // Passes the platform, couponUrlForJd and goods ID; both int fields are always 0.
                NavigationHelper.openJump(modelLazy.activity, GeneralJumpIntent(
                        firstInteger = 0,
                        secondInteger = 0,
                        firstString = it.platform,
                        secondString = it.couponUrlForJd,
                        firstLong = it.goodsId))
            }
        }
    }


}
