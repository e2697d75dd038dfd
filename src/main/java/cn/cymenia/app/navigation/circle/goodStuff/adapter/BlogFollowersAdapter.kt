/*
 * Binds each Fan to a follower row in a MultiType list. onCreateViewHolder inflates
 * item_blog_follower, and onBindViewHolder hands the item to ViewHolder.bind. bind loads the
 * avatar with Glide, fills in the name and gender, and styles the follow button from followStatus.
 * Tapping the button changes followStatus on the Fan object itself and refreshes the label through
 * Fan.status. It then passes that same, already changed Fan to the constructor's
 * itemClickListener, so the caller receives the new status.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.color
import cn.rensatix.app.dp
import cn.rensatix.app.drawable
import cn.rensatix.app.safeText
import cn.rensatix.app.setDrawableAt
import cn.rensatix.app.throttleClick
import cn.cymenia.domin.bean.circle.Fan
import kotlinx.android.synthetic.main.item_blog_follower.view.*

//=====================粉丝列表=========================
class BlogFollowersAdapter(private val itemClickListener: (Fan) -> Unit) :
    ItemViewBinder<Fan, BlogFollowersAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Fan) {
            // The safe call skips the image load when the synthetic lookup finds no avatar view,
            // and dontAnimate turns off Glide's transition for this load.
            itemView.followerAvatar?.let {
                Glide.with(it).load(item.faceImg).dontAnimate().into(it)
            }
            itemView.followerName.text = item.nickname.safeText()
            itemView.followerGender.text = item.gender.safeText()
            val followUp: TextView = itemView.followerFollowStatus
            // Status 1 gets the primary color for the text and stroke, plus the red icon. Status 2
            // and every other value get the same grey text, stroke and grey icon. Each branch
            // builds a fresh GradientDrawable with a rectangle shape, 12.dp corners, a transparent
            // fill and a 1.dp stroke, so no background object is shared between rows.
            when (item.followStatus) {
                1 -> {
                    followUp.setTextColor(R.color.colorPrimary.color)
                    followUp.setDrawableAt(0, R.drawable.ic_follower__status_red.drawable())
                    val background = GradientDrawable()
                    background.shape = GradientDrawable.RECTANGLE
                    background.cornerRadius = 12.dp.toFloat()
                    val startColor =
                        AppCompatResources.getColorStateList(
                            itemView.context,
                            R.color.colorTransparent
                        )
                    background.color = startColor
                    background.setStroke(1.dp, R.color.colorPrimary.color)
                    followUp.background = background
                }
                2 -> {
                    followUp.setTextColor(R.color.color_bfbfbf.color)
                    followUp.setDrawableAt(0, R.drawable.ic_follower__status_grey.drawable())
                    val background = GradientDrawable()
                    //设置12dp圆角及边框颜色 width 也是dp
                    background.shape = GradientDrawable.RECTANGLE
                    background.cornerRadius = 12.dp.toFloat()
                    background.color =
                        AppCompatResources.getColorStateList(
                            itemView.context,
                            R.color.colorTransparent
                        )
                    background.setStroke(1.dp, R.color.color_bfbfbf.color)
                    followUp.background = background
                }
                else -> {
                    followUp.setTextColor(R.color.color_bfbfbf.color)
                    followUp.setDrawableAt(0, R.drawable.ic_follower__status_grey.drawable())
                    val background = GradientDrawable()
                    background.shape = GradientDrawable.RECTANGLE
                    background.cornerRadius = 12.dp.toFloat()
                    background.color = AppCompatResources.getColorStateList(
                        itemView.context,
                        R.color.colorTransparent
                    )
                    background.setStroke(1.dp, R.color.color_bfbfbf.color)
                    followUp.background = background
                }
            }
            itemView.followerFollowStatus.text = Fan.status(item.followStatus)
            // The toggle maps 1 to 2, 2 to 1 and 3 to 2, and leaves any other value unchanged. The
            // label is recomputed from the new value before the listener runs.
            itemView.followerFollowStatus.throttleClick(clickAction = View.OnClickListener {
                when (item.followStatus) {
                    1 -> item.followStatus = 2
                    2 -> item.followStatus = 1
                    3 -> item.followStatus = 2
                }
                itemView.followerFollowStatus.text = Fan.status(item.followStatus)
                itemClickListener(item)
            })
        }
    }

    // Inflates with attachToRoot false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_follower, parent, false)
        return ViewHolder(view)
    }

    // Every rebind goes through bind, so all styling and the click handler are reapplied from the
    // item's current followStatus.
    override fun onBindViewHolder(holder: ViewHolder, item: Fan) {
        holder.bind(item)
    }
}
