/*
 * Binds the Mine page's tool row, which holds a nested RecyclerView with its own MultiTypeAdapter.
 * All wiring happens once per holder in onCreateViewHolder: the tool binder is registered, a
 * four-column grid is set and the adapter is attached. Each bind only swaps the nested adapter's
 * items, so recycled holders keep their setup.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.rensatix.app.ToolItem
import cn.cymenia.app.navigation.mine.MineToolsAdapter
import cn.cymenia.domin.bean.common.UserToolsSOList
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

/** Binds the Mine page's tools as a four-column grid of MineToolsAdapter rows; a tap hands the tool to toolClick. */
class MineToolsVB(private val toolClick: (UserToolsSOList) -> Unit) : ItemViewBinder<ToolItem, MineToolsVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(inflater.inflate(R.layout.item_mine_tools_list, parent, false))
        // One MineToolsAdapter per holder, forwarding each tapped tool to toolClick.
        val tools = MineToolsAdapter()
        tools.setOnItemClickListener(object : MineToolsAdapter.OnItemClickListener {
            override fun onItemClick(item: UserToolsSOList) = toolClick(item)
        })
        // Registered before any items are set, because MultiTypeAdapter fails on an item class
        // that has no binder.
        holder.adapter.register(UserToolsSOList::class.java, tools)
        holder.list.layoutManager = GridLayoutManager(holder.list.context, 4)
        holder.list.adapter = holder.adapter
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ToolItem) {
        // Takes item.tools as the nested list and redraws the whole grid, since no diff is
        // computed.
        holder.adapter.items = item.tools
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val list: RecyclerView = itemView.findViewById(R.id.mineToolsRecycleView)
        val adapter = MultiTypeAdapter()
    }
}
