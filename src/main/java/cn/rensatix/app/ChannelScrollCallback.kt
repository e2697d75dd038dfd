package cn.rensatix.app

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.home.main.channel.ChannelAdapterNew
import cn.cymenia.app.navigation.home.main.channel.HomeChannelNewAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * A tap on a home channel: the channel goes to the home channel section's ad callback.
 */
class ChannelScrollCallback(
    private val adapter: HomeChannelNewAdapter,
    private val recyclerView: RecyclerView?,
    private val seekBar: SeekBar?
) : ChannelAdapterNew.OnNewItemClickListener {
    override fun onItemClick(bean: GeneralAdsBean) {
        adapter.ad?.onAdClick(bean, adapter)
    }
}
