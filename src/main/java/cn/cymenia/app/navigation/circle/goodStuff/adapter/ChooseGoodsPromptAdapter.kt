/*
 * Renders String items as a fixed prompt row inflated from its layout. onBindViewHolder ignores
 * the string, so every row looks the same whatever its content, and the holder keeps no view
 * references.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.R
import com.drakeet.multitype.ItemViewBinder

class ChooseGoodsPromptAdapter : ItemViewBinder<String, ChooseGoodsPromptAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_choose_goods_prompts, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
