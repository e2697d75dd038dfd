/*
 * Binds WelfareListBean items to rows that show a price with a score label, a claim button styled
 * by status, and an image loaded with Glide. The owner sets clickListener, and each bind gives the
 * button a new click handler that reports that row's bean. ViewHolder looks up the four child
 * views once per inflated row, and onBindViewHolder reuses them on every bind.
 */
package cn.cymenia.app.navigation.mine.growthScore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.mine.WelfareListBean

/*
 * 成长值福利列表
 * */

class GrowthScoreAdapter : ItemViewBinder<WelfareListBean, GrowthScoreAdapter.ViewHolder>() {

    /**
     * Null until the owner sets it, so taps are ignored until then; it is read when the tap
     * happens, so setting it after binding still works.
     */
    var clickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val root = inflater.inflate(R.layout.item_mine_growthscore, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: WelfareListBean) {

        val lineView: View = holder.lineView
        val takeText: TextView = holder.takeText
        val benefitImage: ImageView = holder.benefitImage
        // Used only to hide the divider on the first row; every other row shows it.
        val position = holder.adapterPosition

        if (position == 0) {
            ViewUtils.gone(lineView)
        } else {
            ViewUtils.visible(lineView)
        }

        // The lambda captures this bind's item, so a recycled holder gets a new listener for its
        // new bean.
        takeText.setOnClickListener { clickListener?.onItemClick(item) }
        // The price is joined to the label string and the result is used as the format string
        // itself, e.g. price 50 gives "50" followed by the label.
        holder.scoreText.text = String.format(item.price.toString() + getStringById(R.string.UserActiveScore))
        // Statuses 0, 1 and 2 each set the background, text and text colour; any other value
        // changes none of the three.
        when (item.status) {
            //自动领取
            0 -> {
                takeText.background = getDrawableById(R.drawable.border_ff8800)
                takeText.text = "自动领取"
                takeText.setTextColor(getColorById(R.color.colorff8800))
            }
            //领取
            1 -> {
                takeText.background = getDrawableById(R.drawable.drawable_ff8800)
                takeText.text = "领取"
                takeText.setTextColor(getColorById(R.color.colorWhite))
            }
            //已领取
            2 -> {
                takeText.background = getDrawableById(R.drawable.drawable_bfbfbf)
                takeText.text = "已领取"
                takeText.setTextColor(getColorById(R.color.colorWhite))
            }
        }

        //加载福利图標
        Glide.with(benefitImage).load(item.imgUrl)
            .placeholder(R.drawable.loading_placeholder_rect)
            .error(R.drawable.loading_placeholder_rect)
            .into(benefitImage)
    }

    interface OnItemClickListener {
        fun onItemClick(growthScoreBean: WelfareListBean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val takeText: TextView = itemView.findViewById(R.id.growthScoreTake)
        val scoreText: TextView = itemView.findViewById(R.id.growthScore)
        val benefitImage: ImageView = itemView.findViewById(R.id.growthScoreBenefit)
        val lineView: View = itemView.findViewById(R.id.line_growth_score)
    }
}
