/*
 * Binds a post's text, update time, topic tags and dislike button into one row of a MultiType
 * list. ViewHolder.bind does all the work on every bind. The only way out is clickListener, called
 * with the bound model when the dislike button is tapped. The binder never changes the model, so
 * the dislike look only changes after the caller updates the model and the row is bound again.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.cymenia.app.navigation.circle.goodStuff.BlogModel
import cn.rensatix.app.setCompoundDrawable
import cn.rensatix.app.throttleClick
import cn.rensatix.app.tintDrawable
import com.qmuiteam.qmui.widget.QMUIFloatLayout

/**
 * clickListener is called only from the dislike button.
 */
class BlogDetailContentAdapter(val clickListener: (BlogModel) -> Unit) :
    ItemViewBinder<BlogModel, BlogDetailContentAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: BlogModel) {
            itemView.findViewById<TextView>(R.id.blogContent).run {
                text = model.content
            }

            itemView.findViewById<TextView>(R.id.blogUpdateTime).run {
                text = model.updatedTime
            }

            // The container is cleared on every bind; when topic is empty nothing is added.
            itemView.findViewById<QMUIFloatLayout>(R.id.blogTopicContainer).removeAllViews()
            // takeIf gives null for an empty topic list, so the container setup and the tag loop
            // are skipped and the cleared container stays empty.
            model.takeIf { it.topic.isNotEmpty() }?.run {
                itemView.findViewById<QMUIFloatLayout>(R.id.blogTopicContainer).run {
                    removeAllViews()
                    // Tags are laid out on at most one line, centred, with 12dp between them.
                    maxLines = 1
                    setGravity(Gravity.CENTER)
                    setChildHorizontalSpacing(12.dp)
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so each
                    // tag takes the size of its text; the same params object is passed for every
                    // tag.
                    val lp = ViewGroup.LayoutParams(-2, -2)
                    model.topic.forEach { topic ->
                        itemView.findViewById<QMUIFloatLayout>(R.id.blogTopicContainer).run {

                            // Each topic string becomes its own 12sp TextView with the topic label
                            // icon, primary-light text, 8dp by 4dp padding and a rounded
                            // background.
                            val tv = TextView(context).apply {
                                textSize = 12f
                                text = topic
                                gravity = Gravity.CENTER
                                compoundDrawablePadding = 6.dp
                                setPadding(8.dp, 4.dp, 8.dp, 4.dp)
                                setCompoundDrawable(
                                    0,
                                    getDrawableById(R.drawable.ic_blog_topic_label)
                                )
                                setTextColor(getColorById(R.color.colorPrimaryLight))
                                setBackgroundResource(R.drawable.shape_round_sku_empty)
                            }
                            addView(tv, lp)
                        }
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.blogDislike).run {
                // Both branches build the same transparent background with a 12dp radius and a 1dp
                // outline, and tint the same icon. Only the colour differs: colorPrimaryLight when
                // disliked, color575757 otherwise.
                if (model.dislike) {
                    setTextColor(getColorById(R.color.colorPrimaryLight))
                    // A new GradientDrawable is made on every bind, so each row's outline colour
                    // is set on its own object.
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = 12.dp.toFloat()
                        color = AppCompatResources.getColorStateList(
                            itemView.context,
                            R.color.colorTransparent
                        )
                        setStroke(1.dp, getColorById(R.color.colorPrimaryLight))
                    }
                    setCompoundDrawable(
                        0,
                        getDrawableById(R.drawable.ic_dislike_grey)?.apply {
                            tintDrawable(getColorById(R.color.colorPrimaryLight))
                        }
                    )
                } else {
                    setTextColor(getColorById(R.color.color575757))
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = 12.dp.toFloat()
                        color =
                            AppCompatResources.getColorStateList(
                                itemView.context,
                                R.color.colorTransparent
                            )
                        setStroke(1.dp, getColorById(R.color.color575757))
                    }
                    setCompoundDrawable(
                        0,
                        getDrawableById(R.drawable.ic_dislike_grey)?.apply {
                            tintDrawable(getColorById(R.color.color575757))
                        }
                    )
                }
                // Registered again on every bind with the current model, so the callback gets the
                // model of the latest bind.
                throttleClick {
                    clickListener(model)
                }
            }
        }
    }

    /**
     * The ViewHolder keeps no view references and looks up its views by id on each bind.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_detail_content, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BlogModel) {
        holder.bind(item)
    }
}
