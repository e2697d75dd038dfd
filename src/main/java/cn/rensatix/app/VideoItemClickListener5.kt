/*
 * Forwards a click to the adapter's item listener with the item, passing the holder's buy button
 * rather than the clicked view.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.adapter.SlideVideoRecyAdapter
import cn.cymenia.domin.bean.circle.VideoAndGoodsView

class VideoItemClickListener5(
    val adapter: SlideVideoRecyAdapter,
    val holder: SlideVideoRecyAdapter.ViewHolder,
    val item: VideoAndGoodsView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemClick(holder.buyButton, item)
    }
}
