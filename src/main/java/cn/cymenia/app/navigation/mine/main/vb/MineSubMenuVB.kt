/*
 * Binds the Mine page's shortcut row. One MenuClickListener, given this binder, is built per
 * holder and attached to four views; binding does nothing with the item. The listener is handed
 * the binder, through which menuClicked is reachable.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.MenuClickListener
import cn.rensatix.app.R
import cn.rensatix.app.SubMenuItem
import com.drakeet.multitype.ItemViewBinder

/** Binds the Mine page's shortcuts (fans, income, orders, invite); a tap is handed to menuClicked. */
class MineSubMenuVB(val menuClicked: (SubMenuItem) -> Unit) : ItemViewBinder<SubMenuItem, MineSubMenuVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(inflater.inflate(R.layout.item_mine_sub_menu, parent, false))
        val listener = MenuClickListener(this)
        // findViewById returns a platform type here, so the layout must contain all four ids;
        // otherwise setOnClickListener throws.
        for (id in intArrayOf(R.id.fans, R.id.income, R.id.orders, R.id.inviteFriends)) {
            holder.itemView.findViewById<View>(id).setOnClickListener(listener)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SubMenuItem) {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
