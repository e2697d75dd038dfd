/*
 * Binds tool entries in a RecyclerView item binder. Each row loads the tool icon with Glide, shows
 * the title, and gives its clickable container a ToolItemClickListener built from this adapter and
 * that row's item. The listener field holds the OnItemClickListener a host registers through
 * setOnItemClickListener.
 */
package cn.cymenia.app.navigation.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ToolItemClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ItemBinder
import com.bumptech.glide.Glide
import cn.rensatix.app.ViewUtils
import cn.cymenia.domin.bean.common.UserToolsSOList

class MineToolsAdapter : ItemBinder<UserToolsSOList, MineToolsAdapter.ViewHolder>() {

    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_mine_tools, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserToolsSOList) {
        Glide.with(holder.iconView).load(ViewUtils.nullToEmpty(item.icon))
            .placeholder(R.drawable.ysf_image_placeholder_grey)
            .error(R.drawable.ysf_image_placeholder_grey)
            .into(holder.iconView)
        holder.titleView.text = item.title

        // A new click listener is attached on every bind, so a recycled row always acts on the
        // item it currently shows.
        holder.clickView.setOnClickListener(ToolItemClickListener(this, item))
    }

    /**
     * The three views are looked up once when the holder is created, not on every bind.
     * item_mine_tools must contain these ids with matching view types.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.toolsIcon)
        val titleView: TextView = itemView.findViewById(R.id.toolsTitle)
        val clickView: LinearLayout = itemView.findViewById(R.id.itemViewClick)
    }

    interface OnItemClickListener {
        fun onItemClick(item: UserToolsSOList);
    }
}
