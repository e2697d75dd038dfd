/*
 * Shows good-stuff entries as cells in a two-column vlayout grid. onCreateLayoutHelper fixes the
 * columns, gaps, margins and span lookup once for the section. For each cell,
 * onBindViewHolderWithOffset sizes the cover before Glide loads it, fills the title, author and
 * like count, and hides or shows the video label. It also hands the avatar, author name and like
 * count each their own throttled click handler, built from this adapter, the item, the view and
 * its position.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.rensatix.app.GoodStuffChildClickHandler
import cn.rensatix.app.GoodStuffClickHandler
import cn.rensatix.app.GoodStuffItemClickAction
import cn.rensatix.app.GoodStuffSpanSizeLookup
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import cn.rensatix.app.ViewUtils
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.tintDrawable
import cn.rensatix.app.throttleClick
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

import de.hdodenhof.circleimageview.CircleImageView

class DiscoverGoodStuffAdapter :
    VirtualListItemAdapter<GeneralGoodStuffBean, VirtualItemViewHolder>(R.layout.item_discover_good_stuff_grid) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(2)
        // With auto expand off, a row holding a single item keeps one column's width instead of
        // stretching across both.
        layoutHelper.setAutoExpand(false)
        layoutHelper.setHGap(ViewUtils.dpToPx(6))
        layoutHelper.setVGap(ViewUtils.dpToPx(6))
        // Margins are left, top, right and bottom, so the grid is inset 12dp at the sides and top
        // but sits flush at the bottom.
        layoutHelper.setMargin(ViewUtils.dpToPx(12), ViewUtils.dpToPx(12), ViewUtils.dpToPx(12), 0)
        layoutHelper.setSpanSizeLookup(GoodStuffSpanSizeLookup(this))
        return layoutHelper
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Every lookup goes through the nullable holder, so a null holder or a missing id skips
        // that part of the bind instead of failing.
        val titleCover = holder?.getView<ImageView>(R.id.goodStuffTitleCoverImage)
        val videoLabel = holder?.getView<ImageView>(R.id.goodStuffVideoPlay)
        val authorAvatar = holder?.getView<CircleImageView>(R.id.goodStuffAuthorAvatar)
        val title = holder?.getView<TextView>(R.id.goodStuffTitle)
        val authorName = holder?.getView<TextView>(R.id.goodStuffAuthorName)
        val likeCount = holder?.getView<TextView>(R.id.goodStuffLikeCount)
        val item = items[position]
        // 装载商品图片
        val layoutParams = titleCover?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 计算图片占位高度
        val imageRatio = 0.7291667f
        // Each column is half the screen after the 12dp side margins: if the screen is 1080 px and
        // 24dp is 72 px, width is 504 and the cover height is 504 / 0.7291667 ≈ 691 px. The height
        // is set before loading, so the cell already has its size when the image arrives.
        val screenWidth = getScreenWidth()
        val width = (screenWidth - ViewUtils.dpToPx(12 * 2)) / 2
        layoutParams?.height = (width / imageRatio).toInt()
        titleCover?.layoutParams = layoutParams
        titleCover?.let {
            Glide.with(it)
                .load(item.coverImg)
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(ViewUtils.dpToPx(6).toFloat(), ViewUtils.dpToPx(6).toFloat(), 0f, 0f)
                )
                .into(it)
        }
        // 装载作者头像
        authorAvatar?.let {
            Glide.with(it).load(item.bloggerAvatar).circleCrop().into(it)
            it.throttleClick(action = GoodStuffClickHandler(this, item, it, position))
        }
        // 装载标题
        title?.text = ViewUtils.textOrEmpty(item.title)
        // 装载作者名
        authorName?.let {
            it.text = ViewUtils.textOrEmpty(item.bloggerName)
            it.throttleClick(action = GoodStuffItemClickAction(this, item, it, position))
        }
        // 装载喜欢数量
        likeCount?.let {
            // Comparing with true sends a null likeStatus down the grey branch, the same as false.
            if (true == item.likeStatus) {
                ViewUtils.setCompoundDrawable(
                    it,
                    0,
                    getDrawableById(R.drawable.ic_blog_like_count)?.apply {
                        tintDrawable(getColorById(R.color.colorPrimary))
                    }
                )
            } else {
                ViewUtils.setCompoundDrawable(
                    it,
                    0,
                    getDrawableById(R.drawable.ic_blog_like_count)?.apply {
                        tintDrawable(getColorById(R.color.color_878787))
                    }
                )
            }
            it.text = ViewUtils.textOrEmpty(item.likeCount)
            // This handler takes the view first, unlike the avatar and name handlers, which take
            // the adapter first.
            it.throttleClick(action = GoodStuffChildClickHandler(it, this, item, position))
        }
        // 视频类型显示播放标签
        when (item.cateType) {
            2 -> {
                videoLabel?.let { ViewUtils.show(it) }
            }
            else -> {
                videoLabel?.let { ViewUtils.hide(it) }
            }
        }
    }

    /**
     * The value is the same constant for every position, so all cells of this adapter share one
     * view type and one holder pool.
     */
    override fun getItemViewType(position: Int): Int = 30

}
