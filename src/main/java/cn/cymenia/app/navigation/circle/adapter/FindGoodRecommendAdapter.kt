/*
 * Binds RecommendSentenceList rows for a multitype list: the sentence text, the primary color when
 * state is true and a dark color otherwise, a click routed through ViewHolderClickListener, and a
 * divider hidden on the first row. ViewHolder looks up the text and divider views once, when it is
 * created.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ViewHolderClickListener
import cn.rensatix.app.getColorById
import cn.rensatix.app.inVisible
import cn.rensatix.app.visible
import cn.cymenia.domin.bean.circle.RecommendSentenceList

class FindGoodRecommendAdapter :
    ItemViewBinder<RecommendSentenceList, FindGoodRecommendAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_find_goods_recommend_good,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendSentenceList) {
        holder.textView.text = item.recommendSentence
        // A null state is treated like false.
        if (item.state == true) {
            holder.textView.setTextColor(getColorById(R.color.colorPrimary))
        } else {
            holder.textView.setTextColor(getColorById(R.color.colorBlack2b2b2b))
        }
        holder.itemView.setOnClickListener(ViewHolderClickListener(this, holder))
        // Uses the holder's adapter position, so the divider is hidden only for the row at
        // position 0.
        if (holder.adapterPosition == 0) {
            holder.lineView.inVisible()
        } else {
            holder.lineView.visible()
        }
    }

    var listener: ItemSelectListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.textRecommend)
        val lineView: View = itemView.findViewById(R.id.line)
    }

    /**
     * Callback carrying the selected position; listener holds one or null.
     */
    interface ItemSelectListener {
        fun onItemSelected(position: Int)
    }
}
