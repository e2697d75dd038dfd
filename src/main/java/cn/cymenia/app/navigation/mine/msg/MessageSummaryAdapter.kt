/*
 * Binds one message-summary row per GetMessageSummaryBean in a MultiType list: it inflates the
 * row, picks the icon from the row's position, fills the title and description and shows or hides
 * the unread badge. Row taps go to a MessageItemClickListener built on every bind from this
 * binder, the item and the holder. The clickListener field, set through setOnItemClickListener, is
 * carried by this binder, so the same binder instance must be the one registered with the list.
 */
package cn.cymenia.app.navigation.mine.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.MessageItemClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getDrawableById
import cn.cymenia.domin.bean.user.GetMessageSummaryBean

class MessageSummaryAdapter : ItemViewBinder<GetMessageSummaryBean, MessageSummaryAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(bean: GetMessageSummaryBean, pos: Int)
    }

    /**
     * Null until setOnItemClickListener is called. MessageItemClickListener is given this binder,
     * which carries this field.
     */
    var clickListener: OnItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.order_icon)
        val title: TextView = itemView.findViewById(R.id.message_Title)
        val titleDesc: TextView = itemView.findViewById(R.id.message_TitleDesc)
        val remindNum: TextView = itemView.findViewById(R.id.order_Remind_Num)
        val itemClick : LinearLayout = itemView.findViewById(R.id.itemClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_activity_message_summary, parent, false)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: GetMessageSummaryBean) {
        // A new listener is attached on each bind because holders are recycled, so it captures the
        // item and holder of the current row, not an earlier one.
        holder.itemClick.setOnClickListener(MessageItemClickListener(this,item,holder))
        holder.apply {
            // The icon depends only on position, not on the item. Row 0 gets the order icon, row 1
            // the activity icon, and every later row the system icon. A holder with no position
            // (-1) also falls to the system icon.
            when(adapterPosition){
                0 -> icon.background = getDrawableById(R.drawable.message_order_icon)
                1 -> icon.background = getDrawableById(R.drawable.message_activity_icon)
                else ->{
                  icon.background = getDrawableById(R.drawable.message_sys_icon)
                }
            }
            title.text = item.typeName
            titleDesc.text = item.description
            // Badge rule: null or 0 hides it, 1 to 99 shows the number, and above 99 shows "99".
            // For example, 150 shows "99" and 7 shows "7".
            if(item.unreadCount != null && item.unreadCount.toString().isNotEmpty()){
                if(item.unreadCount == 0){
                    ViewUtils.hide(remindNum)
                }else{
                    if(item.unreadCount!! > 99 ){
                        ViewUtils.show(remindNum)
                        remindNum.text = "99"
                    }else{
                        ViewUtils.show(remindNum)
                        remindNum.text = item.unreadCount.toString()
                    }
                }
            }else{
                // An explicit hide is needed because a recycled holder may still show the badge
                // from a previous row.
                ViewUtils.hide(remindNum)
            }

        }
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener?){
        this.clickListener = clickListener
    }
}
