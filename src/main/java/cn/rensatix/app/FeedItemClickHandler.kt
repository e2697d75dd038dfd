/*
 * Handles clicks in the home feed's flash-sale and video-goods sections. It tells them apart by
 * adapter type, opens the matching screen from the fragment's context and logs an analytics event.
 * Nothing happens when the fragment has no context, and any other adapter type is ignored.
 */
package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.GoodsChannelListActivity
import cn.cymenia.app.features.goods.ui.GoodsSpikeActivity
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity
import cn.cymenia.app.navigation.home.main.sale.FlashSaleAdapter
import cn.cymenia.app.navigation.home.main.video.HomeVideoGoodsAdapter
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class FeedItemClickHandler(@JvmField val holder: HomeSubMainLazyInit) : GoodsClickListener {
    override fun onMoreClick(position: Int, any: Any?, adapter: RecyclerView.Adapter<*>?) {
        if (adapter is FlashSaleAdapter) {
            (any as? FlashSaleTimeLineBean)?.let { item ->
                holder.fragment.context?.let {
                    // Reached only when the payload is a FlashSaleTimeLineBean; a null type is
                    // passed on as -1.
                    GoodsSpikeActivity.start(
                        it,
                        item.type ?: -1
                    )
                    Analytics2.getInstance().track(it, "home_flashsale_more")
                }
            }
        } else if (adapter is HomeVideoGoodsAdapter) {
            holder.fragment.context?.let {
                // Both text arguments use the same title_video_list string.
                GoodsChannelListActivity.start(
                    it,
                    holder.fragment.getString(R.string.title_video_list),
                    holder.fragment.getString(R.string.title_video_list)
                )
                Analytics2.getInstance().track(it, "home_tiktok_more")
            }
        }
    }

    override fun onGoodsClick(position: Int, goods: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>) {
        if (adapter is FlashSaleAdapter) {
            holder.fragment.context?.let {
                NavigationHelper.openJump(
                    it,
                    GeneralJumpIntent(0, 0, null, goods.platform, goods.couponUrlForJd, null, goods.goodsId)
                )
                // The event label joins platform and goods id with an underscore; platform 1 and
                // id 42 give "1_42".
                Analytics2.getInstance().track(it, "home_flashsale", "${goods.platform}_${goods.goodsId}")
            }
        } else if (adapter is HomeVideoGoodsAdapter) {
            // The video screen gets the adapter's whole list plus the clicked position, not only
            // the clicked goods.
            val list = adapter.getData()
            holder.fragment.context?.let {
                VideoRecyclerActivity.start(it, list, position)
                Analytics2.getInstance().track(it, "home_tiktok", "${goods.platform}_${goods.goodsId}")
            }
        }
    }
}
