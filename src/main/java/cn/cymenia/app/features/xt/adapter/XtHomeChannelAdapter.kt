/*
 * Puts one horizontal channel strip into a vlayout page, shown only while the channel list is
 * non-empty. setChannels stores the list and the click listener, then refreshes. Each bind builds
 * a new XtChannelAdapterNew over the list and hooks ChannelSelectListener to it with the
 * RecyclerView and the SeekBar. For more than 10 channels, the SeekBar becomes a scroll indicator
 * that follows the RecyclerView's horizontal scroll.
 */
package cn.cymenia.app.features.xt.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ChannelSelectListener
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter
import cn.rensatix.app.hide
import cn.cymenia.app.navigation.home.main.channel.XtChannelAdapterNew
import cn.rensatix.app.show
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.bean.home.ChannelBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class XtHomeChannelAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.xt_home_channel
) {

    override fun getDefItemViewType(position: Int): Int {
        return 112
    }

    override fun getDataCount(): Int {
        // One cell holds the whole strip. The count is zero, hiding the cell, when channels is
        // null or empty.
        return if (channels?.isNotEmpty() == true) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    var channels: ArrayList<ChannelBean>? = null

    var listener: OnChannelClickListener? = null

    fun setChannels(
        channelBeanList: ArrayList<ChannelBean>,
        listener: OnChannelClickListener
    ) {
        this.channels = channelBeanList
        this.listener = listener
        notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        val recyclerView = holder?.getView<RecyclerView>(me.jessyan.peach.shop.R.id.recyclerView)
        val seekBarIndicator = holder?.getView<SeekBar>(
            R.id.seekBarIndicator
        )

        channels?.apply {
            val xcan = XtChannelAdapterNew(this)
            xcan.setOnItemClickListener(ChannelSelectListener(this@XtHomeChannelAdapter, recyclerView, seekBarIndicator))
            recyclerView?.adapter = xcan

            // Without this, each rebind would add one more scroll listener to the same
            // RecyclerView.
            recyclerView?.clearOnScrollListeners()
            //超过10个时显示滚动指示条
            if ((channels?.size ?: 0) > 10) {
                //控制进度和长度
                seekBarIndicator?.show()

                // Zero padding and zero thumb offset let the thumb run from one edge of the bar to
                // the other.
                seekBarIndicator?.setPadding(0, 0, 0, 0)
                seekBarIndicator?.thumbOffset = 0
                //recyclerView滑动监听，增加进度条
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        //          dx>0 向右滑动,dx<0 向左滑动,dy>0 向上滑动,dy<0向下滑动
                        //          computeHorizontalScrollRange()水平滚动范围总长度说明
                        //          computeHorizontalScrollOffset()水平滑动的偏移量
                        //          computeHorizontalScrollExtent()水平滚动条的长度，随着RecyclerView内容的增减，滚动条长度发生相应的变化
                        val thumbWidth =
                            recyclerView.computeHorizontalScrollExtent() //获取块的宽度
                        // The layout's thumb must be a GradientDrawable, or the cast below throws.
                        // Its width is the visible extent divided by 10dp in pixels; for example,
                        // an extent of 1000 px at 3x density gives 1000 / 30 = 33 px, with a
                        // height of 2dp.
                        val recyclerLegth =
                            recyclerView.computeHorizontalScrollRange() //获取recyclerView的长度
                        val tmpleg =
                            recyclerView.computeHorizontalScrollOffset() //获取recyclerView划过的长度

                        //根据可见宽度设置滑块尺寸
                        (seekBarIndicator?.thumb as GradientDrawable).setSize(
                            thumbWidth / SizeConverter.dpToPx(10F),
                            SizeConverter.dpToPx(2F)
                        )
                        // max is the scrollable distance and progress is the part already
                        // scrolled. For example, a range of 2500 and an extent of 1000 give a max
                        // of 1500, and an offset of 750 puts the thumb midway.
                        val barLength = recyclerLegth - thumbWidth
                        seekBarIndicator?.max = barLength
                        // A scroll event with dx 0 keeps the thumb at the current offset, as
                        // either direction does.
                        if (dx == 0) {
                            // recyclerView不能滑动的话,将seekBar设置到最左边
                            seekBarIndicator?.progress = tmpleg
                        } else if (dx > 0) {
                            // RecyclerView also calls onScrolled with dx 0 after a layout pass, so
                            // all three branches set the same progress from the offset.
                            seekBarIndicator?.progress = tmpleg
                        } else if (dx < 0) {
                            seekBarIndicator?.progress = tmpleg
                        }
                    }
                })
            } else {
                // With ten or fewer channels the bar is hidden, and no scroll listener is added.
                seekBarIndicator?.hide()
            }
        }
    }

    interface OnChannelClickListener {

        fun onChannelClick(channel: ChannelBean)
    }
}
