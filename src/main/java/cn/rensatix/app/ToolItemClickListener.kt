package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.MineToolsAdapter
import cn.cymenia.domin.bean.common.UserToolsSOList

/** Hands a tapped tool to the Mine tools adapter's item click listener, if one is set. */
class ToolItemClickListener(private val adapter: MineToolsAdapter, private val item: UserToolsSOList) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(item)
    }
}
