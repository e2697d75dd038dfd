/*
 * Shows the flash-sale time line as one row: a tab strip with one tab per TimeLineItem, plus a
 * countdown. updateSpikeLines with a duration restarts the countdown window from the current time
 * and stores the listener. The overload without a duration only swaps the entries and keeps the
 * earlier end time. Each bind rebuilds the tab strip, selects the entry marked selected and
 * attaches a SpikeItemListener built from this adapter. It then starts the countdown for the time
 * still left, or shows zeros once that time has run out.
 */
package cn.cymenia.app.features.xt.adapter

import android.content.Context
import cn.rensatix.app.CountdownEndListener2
import cn.rensatix.app.R
import cn.rensatix.app.SpikeItemListener
import cn.rensatix.app.TimeLineItem
import cn.cymenia.app.widget.countdown.CountdownView
import cn.cymenia.app.widget.nav.TimeSpikeTab
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class XtHomeSpikeTimeLineAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.xt_home_page_spike_time_line
) {

    /**
     * Replaced whole by either updateSpikeLines overload; an empty list hides the row.
     */
    internal var spikeLines: ArrayList<TimeLineItem> = arrayListOf()
    private var startTime = -1L
    /**
     * Until updateSpikeLines is given a duration, endTime stays 1. endTime minus the current time
     * is then far below zero, so bind shows all zeros.
     */
    private var endTime = 1L
    /**
     * Holds whichever listener was set last, by the timed updateSpikeLines or by setListener.
     */
    internal var listener: SpikeLineListener? = null

    override fun getItemViewType(position: Int): Int {
        return 153
    }
    override fun getDataCount(): Int {
        return if (spikeLines.isNullOrEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    fun updateSpikeLines(spikeLines: java.util.ArrayList<TimeLineItem>, duration: Long, listener: SpikeLineListener) {
        this.spikeLines = spikeLines
        startTime = System.currentTimeMillis()
        // Example: a duration of 600000 gives an end time ten minutes ahead, so a bind two minutes
        // later starts the countdown at 480000 ms.
        endTime = startTime + duration
        this.listener = listener
        notifyDataSetChanged()
    }

    fun updateSpikeLines(spikeLines: java.util.ArrayList<TimeLineItem>) {
        this.spikeLines = spikeLines
        notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, count: Int) {
        val navigationView = holder?.getView<PageNavigationView>(R.id.spikeTimeTabNav)

        val pageBuilder = navigationView?.custom()
        // Stays 0 when no entry is selected; if several are marked, the last one marked wins.
        var selectedIndex = 0
        spikeLines.forEach {

            if (it.selected) {
                selectedIndex = spikeLines.indexOf(it)
            }

            // Tabs are added in list order, so a tab's index equals its entry's index in
            // spikeLines.
            pageBuilder?.addItem(createTab(navigationView!!.context, it.time, it.title))
        }

        val customPage =  pageBuilder?.build()

        customPage?.setSelect(selectedIndex)
        customPage?.addTabItemSelectedListener(SpikeItemListener(this))

        //倒计时部分
        val countDown = holder?.getView<CountdownView>(R.id.countDown)
        // The remaining time is measured at each bind, so a rebind after scrolling resumes from
        // what is left rather than from the full duration.
        val time = endTime - System.currentTimeMillis()
        if (time > 0) {
            countDown?.start(time)
        } else {
            countDown?.stop()
            countDown?.allShowZero()
        }
        countDown?.setOnCountdownEndListener(CountdownEndListener2)
    }

    /**
     * Builds a TimeSpikeTab that shows one entry's time and title.
     */
    private fun createTab(context: Context, time: String, title: String): BaseTabItem {
        val tab = TimeSpikeTab(context)
        tab.setTimeAndTitle(time, title)
        return tab
    }

    interface SpikeLineListener {
        fun onSpikeLineSelected(item: TimeLineItem, position: Int)
    }

    fun setListener(listener: SpikeLineListener) {
        this.listener = listener
    }

}
