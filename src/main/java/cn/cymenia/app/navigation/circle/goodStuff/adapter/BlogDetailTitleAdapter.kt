/*
 * Binds a plain String into the post title TextView as one row of a MultiType list.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

class BlogDetailTitleAdapter : ItemViewBinder<String, BlogDetailTitleAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_detail_title, parent, false)
        return ViewHolder(view)
    }

    /**
     * The TextView is looked up by id on each bind, and the holder keeps no references and sets no
     * click handling.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.blogTitle).run {
            text = item
        }
    }
}
