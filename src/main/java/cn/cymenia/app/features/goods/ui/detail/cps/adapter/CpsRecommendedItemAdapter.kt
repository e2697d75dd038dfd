/*
 * Shows a single recommendation row built from a plain string, plus a button that copies that
 * string. setRecommendText stores the text and calls notifyDataSetChanged. getDataCount reports a
 * row only when the text is neither null nor empty. onBindViewHolderWithOffset then writes the
 * styled text and attaches a CopyClickListener holding it.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.widget.TextView
import cn.rensatix.app.CopyClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.safeText
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils

/**
 * 推荐理由
 */
class CpsRecommendedItemAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.item_cps_goods_recomend
) {

    @JvmField
    var recommendText: String? = null

    fun setRecommendText(text: String) {
        recommendText = text
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getDataCount(): Int {
        return if (recommendText.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, index: Int) {
        // The label and the text get separate colours, because each setForegroundColor styles only
        // the part appended just before it.
        recommendText?.let { text ->
            SpanUtils.with(holder.getView(R.id.cpsRecommendedText) as TextView)
                .append("推荐理由:")
                .setForegroundColor(R.color.colorPrimaryDark.getColorById())
                .appendSpace(2.dp)
                .append(text.safeText)
                .setForegroundColor(R.color.text_title_color.getColorById())
                .create()

            // A new listener is made on each bind, so the copy target always matches the text
            // currently shown.
            holder.getView<TextView>(R.id.cpsCopyRecommendedText)
                .setOnClickListener(
                    CopyClickListener(text)
                )
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return 14
    }
}
