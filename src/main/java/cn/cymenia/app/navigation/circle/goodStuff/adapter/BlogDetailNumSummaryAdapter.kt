/*
 * Binds a post's collect, like and share counts into one row and reports taps through listener
 * with an action code: 0 for collect, 1 for like, 2 for share. collectStatus and likeStatus are
 * shown as red or black icons but never changed here. A tap shows no change until the caller
 * updates the BlogNumSummary and the row is bound again.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BlogNumSummary
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.setCompoundDrawable
import cn.rensatix.app.throttleClick

class BlogDetailNumSummaryAdapter(val listener: (BlogNumSummary, Int) -> Unit) :
    ItemViewBinder<BlogNumSummary, BlogDetailNumSummaryAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: BlogNumSummary) {
            itemView.findViewById<TextView>(R.id.blogCollectCount).run {
                text = item.collectCount
                // true gives the red icon and false the black one; likeStatus below follows the
                // same rule.
                if (item.collectStatus) {
                    setCompoundDrawable(
                        1,
                        getDrawableById(R.drawable.ic_collect_red)
                    )
                } else {
                    setCompoundDrawable(
                        1,
                        getDrawableById(R.drawable.ic_collect_black)
                    )
                }

                // The whole summary is passed with code 0, so the caller can read the current
                // collectStatus when it handles the tap.
                throttleClick {
                    listener(item, 0)
                }
            }

            itemView.findViewById<TextView>(R.id.blogLikeCount).run {
                text = item.likeCount
                if (item.likeStatus) {
                    setCompoundDrawable(
                        1,
                        getDrawableById(R.drawable.ic_like_red)
                    )
                } else {
                    setCompoundDrawable(
                        1,
                        getDrawableById(R.drawable.ic_like_black)
                    )
                }

                throttleClick {
                    listener(item, 1)
                }
            }

            // Share has no status icon; only the count text and code 2 are involved.
            itemView.findViewById<TextView>(R.id.blogShareCount).run {
                text = item.shareCount
                throttleClick {
                    listener(item, 2)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_detail_num_summary, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BlogNumSummary) {
        holder.bind(item)
    }
}
