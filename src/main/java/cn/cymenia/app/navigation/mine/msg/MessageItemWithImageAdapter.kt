/*
 * Binds a PushMessageBean to a message card with a cover image in a MultiType list. It works like
 * the text-only binder: one holder per inflated layout, and text, visibility and a click action
 * are set on each bind. In addition, Glide loads item.imgUrl into the cover with rounded corners.
 * A tap on the card hands the bound item to the lambda passed to the constructor.
 */
package cn.cymenia.app.navigation.mine.msg

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import cn.rensatix.app.R
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.ViewUtils.dp
import cn.rensatix.app.ViewUtils.hide
import cn.rensatix.app.ViewUtils.show
import cn.rensatix.app.ViewUtils.textOrEmpty
import cn.rensatix.app.throttleClick
import cn.cymenia.domin.bean.user.PushMessageBean

class MessageItemWithImageAdapter(private val clickListener: (PushMessageBean) -> Unit) :
    ItemViewBinder<PushMessageBean, MessageItemWithImageAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = itemView.findViewById(R.id.messageTime)
        val titleView: TextView = itemView.findViewById(R.id.messageTitle)
        val subTitleView: TextView = itemView.findViewById(R.id.messageSubTitle)
        val coverImage: ImageView = itemView.findViewById(R.id.messageCoverImage)
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.messageContent)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView =
            inflater.inflate(R.layout.item_message_with_image, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PushMessageBean) {
        val time = textOrEmpty(item.createTime)
        // Sets visibility in both branches because holders are recycled; without the show call, a
        // time hidden for one item would stay hidden for later items.
        if (TextUtils.isEmpty(time)) {
            hide(holder.timeView)
        } else {
            show(holder.timeView)
            holder.timeView.text = time
        }
        holder.titleView.text = textOrEmpty(item.title)
        holder.subTitleView.text = textOrEmpty(item.content)
        // Rounds only the two bottom corners, by 10 dp each after conversion to pixels, and leaves
        // the top corners square. Loading into the same ImageView replaces any earlier request on
        // it, so a recycled holder does not show the previous item's image.
        Glide.with(holder.coverImage)
            .load(item.imgUrl)
            .transform(GranularRoundedCorners(0f, 0f, dp(10).toFloat(), dp(10).toFloat()))
            .into(holder.coverImage)
        // The click action is reset on each bind so it passes the current item.
        holder.contentLayout.throttleClick(action = {
            clickListener.invoke(item)
        })
    }
}
