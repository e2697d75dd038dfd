package cn.rensatix.app

import cn.cymenia.app.features.xt.adapter.XtHomeSpikeTimeLineAdapter
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

/** A flash-sale time tab chosen on the self-operated home page: tells the row's listener which one. */
class SpikeItemListener(private val adapter: XtHomeSpikeTimeLineAdapter) : OnTabItemSelectedListener {
    override fun onSelected(index: Int, old: Int) {
        adapter.spikeLines.getOrNull(index)?.let { adapter.listener?.onSpikeLineSelected(it, index) }
    }

    override fun onRepeat(index: Int) {
    }
}
