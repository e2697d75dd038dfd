/*
 * Reports a tap to the adapter's click callback with the holder's download button id and the bound
 * GeneralGoodsBean, held in the field named position.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class VideoItemClickListener4(private val adapter: VideoRecyclerAdapter, private val holder: VideoRecyclerAdapter.VideoRecyclerHolder, private val position: GeneralGoodsBean): View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.click.invoke(holder.downloadButton.id, position)
    }
}
