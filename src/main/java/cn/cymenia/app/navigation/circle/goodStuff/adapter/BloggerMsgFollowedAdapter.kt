/*
 * Binds BloggerMsgContent follow messages to rows with an avatar, title, content, time and a
 * follow button. The button text depends on followStatus, and every tap hands the item to
 * itemClick. The adapter itself never changes followStatus, so the label only changes after the
 * caller updates the item and the row is bound again.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.drawable
import cn.rensatix.app.safeText
import cn.rensatix.app.str
import cn.cymenia.domin.bean.circle.BloggerMsgContent
import kotlinx.android.synthetic.main.item_blog_message_type_followed.view.*

//博主消息 关注
class BloggerMsgFollowedAdapter(val itemClick: (BloggerMsgContent) -> Unit) :
    ItemViewBinder<BloggerMsgContent, BloggerMsgFollowedAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BloggerMsgContent) {
            itemView.avatar?.let {
                Glide.with(it).load(item.faceImg).into(it)
            }
            itemView.fansName.text = item.title.safeText()
            itemView.messageContent.text = item.content.safeText()
            itemView.messageTime.text = item.createdTime.safeText()
            itemView.toFollowing.apply {
                // Only an explicit false shows the to_following text; true and null both show
                // blogger_followed. Both cases use the same rounded primary background.
                when (item.followStatus) {
                    false -> {
                        setText(R.string.to_following.str)
                        background = R.drawable.shape_round_primary.drawable()
                    }
                    else -> {
                        setText(R.string.blogger_followed.str)
                        background = R.drawable.shape_round_primary.drawable()
                    }
                }
                // A new listener is set on every bind, which replaces the one left from the row's
                // previous item.
                val blogFollowHandler = View.OnClickListener {
                    itemClick(item)
                }
                setOnClickListener(blogFollowHandler)
            }
        }
    }

    // Inflated with attachToRoot false; RecyclerView attaches the row.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_message_type_followed, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BloggerMsgContent) {
        holder.bind(item)
    }
}
