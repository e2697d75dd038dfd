package cn.rensatix.app

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.xt.adapter.XtHomeChannelAdapter
import cn.cymenia.app.navigation.home.main.channel.XtChannelAdapterNew
import cn.cymenia.domin.bean.home.ChannelBean

/** A tapped channel of the self-operated home page: tells the channel row's listener. */
class ChannelSelectListener(
    private val adapter: XtHomeChannelAdapter,
    private val recyclerView: RecyclerView?,
    private val seekBar: SeekBar?
) : XtChannelAdapterNew.OnChannelItemClickListener {
    override fun onItemClick(bean: ChannelBean) {
        adapter.listener?.onChannelClick(bean)
    }
}
