package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/** Told of a tap on an ad of a banner or channel list. */
interface AdCallback {
    fun onAdClick(item: GeneralAdsBean, adapter: RecyclerView.Adapter<*>)
}
