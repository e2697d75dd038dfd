package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.adapter.FindGoodsRecyAdapter

/** A find-goods feed tile: hands its item to the adapter's listener. */
class FeedItemClickListener(
    private val adapter: FindGoodsRecyAdapter,
    private val position: Int,
    private val holder: FindGoodsRecyAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemClick(adapter.dataList[position], position)
    }
}
