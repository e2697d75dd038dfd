/*
 * Feeds a list of short text rows. Each row is prefixed with a randomly picked "minutes ago" label
 * and slides upward when bound. Setting data replaces the list and refreshes the view, and
 * timeLabels supplies the prefixes.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ArrayUtils
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import com.blankj.utilcode.util.SpanUtils

class ScrollItemAdapter : RecyclerView.Adapter<ScrollItemAdapter.ViewHolder>() {

    var data = ArrayList<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    val timeLabels = ArrayUtils.listOf("1分钟前", "5分钟前", "3分钟前", "4分钟前", "2分钟前")

    private fun randomLabel(): String {
        // Math.random is in [0,1), so the index runs from 0 to 4 for the five labels and never
        // reaches size.
        val index:Int  = (Math.random() * timeLabels.size).toInt()

        return timeLabels[index]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each bind starts a new 700 ms translationY animation from 0 to -17 px for the first row
        // and to -25 px for the others.
        if (position == 0) {
            ObjectAnimator.ofFloat(holder.itemView, "translationY", 0f, -17f).apply {
                duration = 700
            }.start()
        } else {
            ObjectAnimator.ofFloat(holder.itemView, "translationY", 0f, -25f).apply {
                duration = 700
            }.start()
        }

        // The label is picked again on every bind, so a rebound row can show a different time. It
        // is drawn in color_ffc95d, followed by three spaces and the data text in white, both at
        // size 10. Because position is below data.size, the modulo returns position itself.
        SpanUtils.with(holder.infoText)
                .append(randomLabel())
                .setFontSize(10, true)
                .setForegroundColor(getColorById(R.color.color_ffc95d))
                .append("   ${data[position % data.size]}")
                .setFontSize(10, true)
                .setForegroundColor(getColorById(R.color.colorWhite))
                .create()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_slide_video_scrolltext, parent, false)
        )
    }

    class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        val infoText: TextView = itemView.findViewById(R.id.buy_info)
    }

}
