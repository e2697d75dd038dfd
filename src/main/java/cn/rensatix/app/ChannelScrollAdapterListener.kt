package cn.rensatix.app

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.home.main.channel.ChannelAdapterNew
import cn.cymenia.app.navigation.mall.MallChannelAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * A tap on a mall channel: the channel goes to the mall channel section's ad listener.
 */
class ChannelScrollAdapterListener(
    private val adapter: MallChannelAdapter,
    private val recyclerView: RecyclerView?,
    private val seekBar: SeekBar?
) : ChannelAdapterNew.OnNewItemClickListener {
    override fun onItemClick(bean: GeneralAdsBean) {
        adapter.listener?.onAdClick(bean, adapter)
    }
}
