/*
 * Shows the product's country name in the goodsSource label of a service row, passing it through
 * orEmptyText first.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.orEmptyText
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

class DetailServiceVB : ItemViewBinder<HaitaoDetailBean, DetailServiceVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_ht_goods_detail_service, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The binder keeps no state of its own, so binding the same item twice gives the same text.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: HaitaoDetailBean) {
        val src = item.countryName
        holder.getTextView().text = src.orEmptyText()
    }

     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The label is looked up once when the holder is built, so each bind only sets text.
         */
        private val textView: TextView = itemView.findViewById(R.id.goodsSource)

        fun getTextView(): TextView = textView
    }
}
