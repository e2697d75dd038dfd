package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/** A next page of goods videos arrived: it is appended to the pager; an empty page ends the loading. */
class VideoRecyclerListObserver(private val activity: VideoRecyclerActivity) : Observer<Resource<List<GeneralGoodsBean>>> {
    override fun onChanged(rd: Resource<List<GeneralGoodsBean>>?) {
        val list = rd?.data.orEmpty()
        if (rd?.status != 0 || list.isEmpty()) return
        val start = activity.adapter.goods.size
        activity.adapter.goods.addAll(list)
        activity.adapter.notifyItemRangeInserted(start, list.size)
        activity.isReady = true
    }
}
