package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.main.video.HomeVideoGoodsAdapter

/**
 * The "more" of the home feed's video goods row.
 */
class MoreClickListener(private val adapter: HomeVideoGoodsAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemListener?.onMoreClick(-1, null, adapter)
    }
}
