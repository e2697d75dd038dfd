/*
 * Binds GeneralGoodStuffBean items to rows that show a post's cover, title, update time and status
 * label, with the label colored by status code. A single clickListener handles three actions, told
 * apart by its flags: (item, true, false) when a published row is tapped, (item, false, true) from
 * the edit button, and (item, false, false) from the delete button.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.color
import cn.rensatix.app.hide
import cn.rensatix.app.safeText
import cn.rensatix.app.show
import cn.rensatix.app.throttleClick
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import kotlinx.android.synthetic.main.item_blog_status.view.*

//=====================根据状态展示=========================
class BlogStatusAdapter(
    val clickListener: (item: GeneralGoodStuffBean?, like: Boolean, edit: Boolean) -> Unit,
) :
    ItemViewBinder<GeneralGoodStuffBean, BlogStatusAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: GeneralGoodStuffBean) {
//            视频状态  0 草稿  1 已发布  2 待审核 3 未通过
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            when (item.status) {
                0 -> {
                    itemView.blogStatusText.setTextColor(R.color.color_878787.color)
                }
                1 -> {
                    itemView.blogStatusText.setTextColor(Color.parseColor("#18BF7C"))
                    // Only published items (status 1) get a row tap, throttled with a 1000L
                    // interval.
                    itemView.throttleClick(1000L, clickAction = View.OnClickListener {
                        clickListener(item, true, false)
                    })
                }
                2 -> {
                    itemView.blogStatusText.setTextColor(Color.parseColor("#FF8800"))
                }
                3 -> {
                    itemView.blogStatusText.setTextColor(R.color.color_878787.color)
                }
                else -> {
                    itemView.blogStatusText.setTextColor(R.color.color_878787.color)
                }
            }
            // The label text comes from statusName, not from the status code that picked the
            // color.
            itemView.blogStatusText.text = item.statusName.safeText()
            itemView.blogTitle.text = item.title.safeText()
            itemView.blogTime.text = item.updatedTime.safeText()
            itemView.blogCoverImage.let {
                Glide.with(it).load(item.coverImg).into(it)
            }
            // The edit and delete buttons appear only when their flags are exactly true; false and
            // null both hide them.
            if (item.updateStatus == true) {
                itemView.blogEdit.show()
                itemView.blogEdit.throttleClick(1000L, clickAction = View.OnClickListener {
                    clickListener(item, false, true)
                })
            } else {
                itemView.blogEdit.hide()
            }
            if (item.deleteStatus == true) {
                itemView.blogDel.show()
                itemView.blogDel.throttleClick(1000L, clickAction = View.OnClickListener {
                    clickListener(item, false, false)
                })
            } else {
                itemView.blogDel.hide()
            }
        }
    }

    // Inflated with attachToRoot false; RecyclerView attaches the row.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_status, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GeneralGoodStuffBean) {
        holder.bind(item)
    }
}
