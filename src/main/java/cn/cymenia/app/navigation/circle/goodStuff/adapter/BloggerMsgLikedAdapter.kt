/*
 * Binds BloggerMsgContent like messages to read-only rows. The sender avatar and the liked post's
 * cover load through Glide, and the title, content and creation time fill the text views. It takes
 * no callback and sets no click listeners, and its ViewHolder is a plain nested class because it
 * uses nothing from the adapter.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.safeText
import cn.cymenia.domin.bean.circle.BloggerMsgContent
import kotlinx.android.synthetic.main.item_blog_message_type_liked.view.*

//博主消息 点赞
class BloggerMsgLikedAdapter : ItemViewBinder<BloggerMsgContent, BloggerMsgLikedAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BloggerMsgContent) {
            itemView.avatar?.let {
                Glide.with(it).load(item.faceImg).into(it)
            }
            // The cover loads from imgUrl while the avatar above uses faceImg, and a missing view
            // skips its load.
            itemView.blogCoverImage?.let {
                Glide.with(it).load(item.imgUrl).into(it)
            }
            itemView.fansName.text = item.title.safeText()
            itemView.messageContent.text = item.content.safeText()
            itemView.messageTime.text = item.createdTime.safeText()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_message_type_liked, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BloggerMsgContent) {
        holder.bind(item)
    }
}
