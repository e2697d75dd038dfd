/*
 * Shows keyword search suggestions in a RecyclerView, tints one range of each keyword black, and
 * hands the tapped suggestion to the caller's callback. setData replaces the whole list and
 * redraws every row, while each ViewHolder caches its row's single TextView for binding.
 */
package cn.cymenia.app.features.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.cymenia.domin.bean.search.KeySearchBeanWrapper

class GoodsSearchAdapter(val onClick: (KeySearchBeanWrapper) -> Unit) :
    RecyclerView.Adapter<GoodsSearchAdapter.ViewHolder>() {
    private var data: List<KeySearchBeanWrapper> = emptyList()

    override fun getItemCount() = data.size

    fun setData(data: List<KeySearchBeanWrapper>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val keyword = data[i]
        val text = keyword.keywords
        val sp = SpannableString(text)
        // A startIndex of -1 means no tint; otherwise the span runs from startIndex up to
        // endIndex, so 0 and 3 tint the first three characters.
        if (keyword.startIndex != -1) {
            sp.setSpan(
                ForegroundColorSpan(getColorById(R.color.colorBlack)),
                keyword.startIndex,
                keyword.endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        holder.keyword.text = sp
        // The listener is set again on each bind, so a recycled row reports its current item.
        holder.keyword.setOnClickListener { onClick(keyword) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_key_search, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyword: TextView = itemView.findViewById(R.id.searchKeyValue)
    }
}
