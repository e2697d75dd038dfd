/*
 * Reports a click on a video row to the adapter's click function, passing the id of the holder's
 * share view and the row's goods bean, whichever view was actually clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

// --- Video recycler item click ---
class VideoItemClickListener2(
    val adapter: VideoRecyclerAdapter,
    val holder: VideoRecyclerAdapter.VideoRecyclerHolder,
    val bean: GeneralGoodsBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        (adapter.click.invoke(
            holder.shareView.id,
            bean
        ))
    }
}
