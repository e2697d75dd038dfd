package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.fans.FansAdapter
import cn.cymenia.domin.bean.mine.FansBean

/** Hands a tap on a fan's remind button to the adapter's item click listener, with the button's id. */
class FansItemClickListener(private val adapter: FansAdapter, private val item: FansBean, private val holder: FansAdapter.ViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickListener?.onItemClick(item, v.id)
    }
}
