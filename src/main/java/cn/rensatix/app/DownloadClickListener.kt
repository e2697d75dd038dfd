package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.adapter.SlideVideoRecyAdapter
import cn.cymenia.domin.bean.circle.VideoAndGoodsView

/** The video page's download button: reports it, with the page's item, to the adapter's listener. */
class DownloadClickListener(
    private val adapter: SlideVideoRecyAdapter,
    private val holder: SlideVideoRecyAdapter.ViewHolder,
    private val item: VideoAndGoodsView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemClick(holder.downloadLayout, item)
    }
}
