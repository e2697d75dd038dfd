/*
 * Opens the video pager at the tapped goods item, passing every GeneralGoodsBean in the fragment's
 * adapter along with the tapped item's index.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.video.VideoListFragment
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class VideoItemClickListener(val fragment: VideoListFragment) : (GeneralGoodsBean) -> Unit {
    override fun invoke(it: GeneralGoodsBean) {
        val list = ArrayList(fragment.adapter.items.filterIsInstance<GeneralGoodsBean>())
        // indexOf uses equals, so if items are equal the first match wins, and -1 is returned when
        // the item is not found.
        val position = list.indexOf(it)
        // Nothing opens when the fragment is detached and has no context.
        fragment.context?.let { ctx ->
            VideoRecyclerActivity.start(
                ctx,
                list,
                position
            )
        }
    }
}
