/*
 * Renders the channel strip as a single virtual-layout item. loadChannels stores the channel list
 * and background URL and requests a rebind. Each bind then loads the background image, installs a
 * fresh ChannelAdapterNew into the inner RecyclerView, and drives a SeekBar as a horizontal scroll
 * indicator. reset clears the list, so the item count drops to 0 and the strip disappears.
 */
package cn.cymenia.app.navigation.home.main.channel

import android.graphics.drawable.GradientDrawable
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.AdCallback
import cn.rensatix.app.ChannelScrollCallback
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.dpToPx
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class HomeChannelNewAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.home_channel) {
    private fun clearChannels() {
        this.channels = null
        notifyDataSetChanged()
    }

    /**
     * One item holds the whole strip, and a null or empty list yields 0, so nothing is laid out.
     */
    override fun getDataCount(): Int = if (channels.isNullOrEmpty()) 0 else 1

    override fun getDefItemViewType(position: Int): Int  = 0


    override fun reset() {
        super.reset()
        clearChannels()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    private var channels: ArrayList<GeneralAdsBean>? = null
    var ad: AdCallback? = null

    private var backgroundUrl: String? = null

    fun loadChannels(channels: ArrayList<GeneralAdsBean>?, backgroundUrl: String) {
        this.channels = channels
        this.backgroundUrl = backgroundUrl
        notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, viewType: Int) {
        // A null or invalid URL skips loading, leaving the ImageView unchanged. The bundled
        // drawable covers both loading and failure.
        if (URLUtil.isValidUrl(backgroundUrl)) {
            val channelBackground = holder?.getView(R.id.channelBackground) as ImageView?
            channelBackground?.let {
                Glide.with(it)
                    .load(backgroundUrl)
                    .placeholder(R.drawable.bg_home_jg)
                    .error(R.drawable.bg_home_jg)
                    .into(it)
            }
        }

        val recyclerView = holder?.getView(me.jessyan.peach.shop.R.id.recyclerView) as RecyclerView?
        val seekBarIndicator = holder?.getView(R.id.seekBarIndicator) as SeekBar?

        channels?.let {
            // A new inner adapter is created on every bind, so the strip always reflects the
            // current channels list.
            val can = ChannelAdapterNew(it)
            // The click callback also receives this adapter, the inner RecyclerView and the
            // SeekBar.
            can.setOnItemClickListener(ChannelScrollCallback(this,recyclerView,seekBarIndicator))
            recyclerView?.adapter = can

            // The scroll indicator is only shown when there are more than 15 channels
            if (it.size > 15) {
                seekBarIndicator?.show()
                seekBarIndicator?.setPadding(0,0,0,0)
                seekBarIndicator?.thumbOffset = 0
                // Clearing first keeps repeated binds from stacking scroll listeners on the same
                // RecyclerView.
                recyclerView?.clearOnScrollListeners()
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val itemWidth = recyclerView.computeHorizontalScrollExtent()
                        val totalWidth = recyclerView.computeHorizontalScrollRange()
                        val offset = recyclerView.computeHorizontalScrollOffset()
                        (seekBarIndicator?.thumb as GradientDrawable).setSize(itemWidth / dpToPx(6f), dpToPx(4f))
                        // With a 2160 px range and a 1080 px extent, the max is 1080, which equals
                        // the largest scroll offset, so the progress maps the offset directly onto
                        // the bar.
                        seekBarIndicator?.max = totalWidth - itemWidth
                        when {
                            // RecyclerView reports dx 0 after a layout pass, and the thumb
                            // follows the current offset.
                            dx == 0 -> {
                                seekBarIndicator?.progress = offset
                            }
                            dx > 0  -> {
                                seekBarIndicator?.progress = offset
                            }
                            dx < 0  -> {
                                seekBarIndicator?.progress = offset
                            }
                        }
                    }
                })
            } else {
                seekBarIndicator?.hide()
            }
        }
    }

}
