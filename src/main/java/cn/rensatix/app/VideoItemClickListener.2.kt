/*
 * Forwards a click on a video item to the adapter's click callback with the bound goods.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class VideoItemClickListener(
    @JvmField val adapter: VideoRecyclerAdapter,
    @JvmField val holder: VideoRecyclerAdapter.VideoRecyclerHolder,
    @JvmField val goods: GeneralGoodsBean
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The info layout's id is passed whichever view was clicked, so the callback always
        // receives that id.
        adapter.clickListener.invoke(holder.infoLayout.id, goods)
    }

}
