/*
 * Click listener that sends the adapter item at the position captured when it was created to the
 * adapter's listener, if one is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.main.channel.ChannelAdapterNew
import cn.cymenia.domin.improve.bean.GeneralAdsBean

internal class ChannelAdClickListener(
        private val adapter: ChannelAdapterNew,
        private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.onItemClick(adapter.data[position])
    }

}
