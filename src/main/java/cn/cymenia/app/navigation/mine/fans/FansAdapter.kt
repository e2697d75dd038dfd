/*
 * Binds one FansBean into an item_fans row for a MultiTypeAdapter list: name, masked mobile,
 * registration time, a coloured grade badge, a Glide-loaded avatar and a count label. `type`, set
 * by the owning fragment, decides which count is shown and whether the remind row appears. The
 * remind row's click goes through FansItemClickListener, which is built from this binder, the item
 * and the holder. FansFragment registers itself as `itemClickListener` and reacts to the
 * R.id.ll_RemindIt id.
 */
package cn.cymenia.app.navigation.mine.fans

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.FansItemClickListener
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getDrawableById
import cn.cymenia.domin.bean.mine.FansBean

class FansAdapter : ItemViewBinder<FansBean, FansAdapter.ViewHolder>() {

    /**
     * FansFragment sets itself here as the receiver for row clicks.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * FansFragment sets this from the pager position, which is 1, 2 or 3. Type 2 shows the invite
     * count, type 3 hides the count and enables the remind row, and any other type shows the order
     * count.
     */
    var type = 0

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_fans, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FansBean) {
        val gradeView = holder.gradeView
        holder.nameView.text = item.nickName
        // A null mobile leaves the text null; otherwise ViewUtils.maskMobile formats it before
        // display.
        holder.mobileView.text = item.mobile?.let { ViewUtils.maskMobile(it) }
        holder.dateView.text = item.registerTime
        // Grades 1 to 5 each get their own badge drawable and label; any other value shows the
        // grade_usual label on the grade 3 drawable.
        when (item.grade) {
            1 -> {
                gradeView.background =
                    getDrawableById(R.drawable.drawable_8e95fc_ae6cef)
                gradeView.text = holder.itemView.context.getString(R.string.grade_usual)
            }
            2 -> {
                gradeView.background = getDrawableById(R.drawable.drawable_f9a341_f98500)
                gradeView.text =
                    holder.itemView.context.getString(R.string.grade_gold)
            }
            3 -> {
                gradeView.background =
                    getDrawableById(R.drawable.drawable_f6c887_e8a633)
                gradeView.text =
                    holder.itemView.context.getString(R.string.grade_diamond)
            }
            4 -> {
                gradeView.background =
                    getDrawableById(R.drawable.drawable_fc9b7f_f24343)
                gradeView.text =
                    holder.itemView.context.getString(R.string.grade_operation)
            }
            5 -> {
                gradeView.background = getDrawableById(R.drawable.drawable_80c5ff_4166c7)
                gradeView.text =
                    holder.itemView.context.getString(R.string.grade_partner)
            }
            else -> {
                gradeView.background =
                    getDrawableById(R.drawable.drawable_f6c887_e8a633)
                gradeView.text =
                    holder.itemView.context.getString(R.string.grade_usual)
            }
        }

        val avatarView = holder.avatarView

        // The default avatar is shown while the image loads and also when faceImg fails to load.
        Glide.with(avatarView).load(item.faceImg)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .into(avatarView)
        val orderCountView = holder.orderCountView
        // Example: type 2 with inviteCount "5" shows "5(人)", while type 1 with an empty or null
        // orderCount hides the view. Every branch sets visibility, because rows are recycled.
        when (type) {
            2 -> {
                if (TextUtils.isEmpty(item.inviteCount)) {
                    ViewUtils.hide(orderCountView)
                } else {
                    ViewUtils.show(orderCountView)
                    orderCountView.text = String.format("${item.inviteCount}(人)")
                }
            }
            3 -> ViewUtils.hide(orderCountView)
            else -> {
                if (TextUtils.isEmpty(item.orderCount)) {
                    ViewUtils.hide(orderCountView)
                } else {
                    ViewUtils.show(orderCountView)
                    orderCountView.text = String.format("${item.orderCount}(单)")
                }
            }
        }

        val remindLayout = holder.remindLayout
        // The remind row is shown only when the mobile is null or empty and type is 3. Every other
        // case sets it gone, so a recycled row does not keep it showing.
        if (TextUtils.isEmpty(item.mobile)) {
            if (type == 3) {
                holder.remindLayout.setOnClickListener(FansItemClickListener(this, item, holder))
                ViewUtils.show(remindLayout)
            } else ViewUtils.gone(remindLayout)
        } else ViewUtils.gone(remindLayout)
    }

    /**
     * Every child view is looked up once, when the row is inflated, so binding only has to set
     * values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.fansName)
        val mobileView: TextView = itemView.findViewById(R.id.fansMobile)
        val gradeView: TextView = itemView.findViewById(R.id.fansGrade)
        val dateView: TextView = itemView.findViewById(R.id.fansDate)
        val avatarView: ImageView = itemView.findViewById(R.id.fansAvatar)
        val orderCountView: TextView = itemView.findViewById(R.id.orderCount)
        val remindLayout: LinearLayout = itemView.findViewById(R.id.ll_RemindIt)
    }

    /**
     * FansFragment compares `id` with R.id.ll_RemindIt to tell which part of the row was clicked.
     */
    interface OnItemClickListener {
        fun onItemClick(item: FansBean, id: Int)
    }
}
