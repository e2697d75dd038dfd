/*
 * Shows the mall channel shortcuts as a single vlayout item holding a RecyclerView of
 * ChannelAdapterNew entries. setChannels stores the list and refreshes, and the item count is one
 * when any channel exists. With more than ten channels, a SeekBar under the list acts as a scroll
 * indicator: its thumb size, range and progress are recomputed from the list's horizontal scroll
 * metrics on each scroll. With ten or fewer, the SeekBar is hidden.
 */
package cn.cymenia.app.navigation.mall

import android.graphics.drawable.GradientDrawable
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.AdCallback
import cn.rensatix.app.ChannelScrollAdapterListener
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter
import cn.rensatix.app.hide
import cn.cymenia.app.navigation.home.main.channel.ChannelAdapterNew
import cn.rensatix.app.show
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class MallChannelAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.mall_channel) {

    var listener: AdCallback? = null

    private var channels: ArrayList<GeneralAdsBean>? = null

    override fun getDataCount(): Int = if (channels.isNullOrEmpty()) 0 else 1

    override fun getDefItemViewType(position: Int): Int = 1

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    fun setChannels(channels: ArrayList<GeneralAdsBean>?) {
        this.channels = channels
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, extra: Int) {
        val recyclerView = holder?.getView<RecyclerView>(me.jessyan.peach.shop.R.id.recyclerView)
        val seekBar = holder?.getView<SeekBar>(R.id.seekBarIndicator)
        this.channels?.let { list ->
            val adapter = ChannelAdapterNew(list, 1)
            adapter.setOnItemClickListener(ChannelScrollAdapterListener(this, recyclerView, seekBar))
            recyclerView?.adapter = adapter
            // The threshold is strict: 10 channels hide the indicator and 11 show it.
            if ((channels?.size ?: 0) > 10) {
                seekBar?.show()
                // Zero padding and zero thumb offset make the thumb travel exactly between the
                // track's edges.
                seekBar?.setPadding(0, 0, 0, 0)
                seekBar?.thumbOffset = 0

                // Clearing first keeps rebinds from stacking scroll listeners on the same
                // RecyclerView.
                recyclerView?.clearOnScrollListeners()
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val horizontalScrollExtent = recyclerView.computeHorizontalScrollExtent()
                        val horizontalScrollRange = recyclerView.computeHorizontalScrollRange()
                        val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                        (seekBar?.thumb as GradientDrawable).setSize(horizontalScrollExtent.div(SizeConverter.dpToPx(6f)), SizeConverter.dpToPx(4f))
                        // Max is the largest possible offset. With range 2000 and extent 1080, max
                        // is 920, so the thumb reaches the end exactly when the list is fully
                        // scrolled.
                        seekBar?.max = horizontalScrollRange - horizontalScrollExtent
                        // A scroll event with no horizontal movement keeps the indicator at the
                        // current offset.
                        if (dx == 0) {
                            seekBar?.progress = horizontalScrollOffset
                        } else if (dx > 0) {
                            seekBar?.progress = horizontalScrollOffset
                        } else if (dx < 0) {
                            seekBar?.progress = horizontalScrollOffset
                        }
                    }
                })
            } else {
                // Ten or fewer channels fit without an indicator.
                seekBar?.hide()
            }
        }
    }


}
