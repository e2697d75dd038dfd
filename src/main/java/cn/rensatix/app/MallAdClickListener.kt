/*
 * On click, hands the adapter's data item at the captured position to the adapter's listener,
 * doing nothing when no listener is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.main.channel.ChannelAdapterForMall
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class MallAdClickListener(
    private val adapter: ChannelAdapterForMall,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = adapter.listener
        if (listener != null) {
            listener.onItemClick(adapter.data[position])
        }
    }
}
