/*
 * Binds each MaterialItem into an item_circle_normal row: avatar through Glide with a fallback
 * image, content, author, share count, time, an optional comment block with copy buttons, and a
 * NineGridLayout of pictures. Clicks on the content, only when itemId is above zero, and on the
 * share count are registered as adapter child clicks rather than handled here. A null item still
 * binds, with blank texts and the plain-content branch.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.rensatix.app.CopyCommentListener
import cn.rensatix.app.CopyContentClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.gone
import cn.rensatix.app.toSafeString
import cn.rensatix.app.visible
import cn.cymenia.app.widget.grid.NineGridLayout
import cn.cymenia.app.widget.grid.NineImage
import cn.cymenia.domin.bean.circle.MaterialItem
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CircleMaterialAdapter :
    BaseQuickAdapter<MaterialItem, BaseViewHolder>(R.layout.item_circle_normal) {

    override fun convert(holder: BaseViewHolder?, item: MaterialItem?) {

        holder?.getView<ImageView>(R.id.circleAvatar)?.let { view ->
            Glide.with(view)
                .load(item?.authorHeadImg)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .into(view)
        }
        // A null item or id becomes -1, so only positive ids get the tappable content with the
        // see-details suffix; zero and negative ids show plain text.
        val id = item?.itemId ?: -1
        if (id > 0) {
            var contentView = holder?.getView<TextView>(R.id.circleContent)
            var seeDetails = getStringById(R.string.see_details)
            var content = item?.content ?: ""
            // The see-details string is appended after the content and given the primary color.
            holder?.setText(
                R.id.circleContent,
                SpanUtils.with(contentView).append(content).append(seeDetails)
                    .setForegroundColor(getColorById(R.color.colorPrimary)).create()
            )?.addOnClickListener(
                R.id.circleContent
            )
        } else {
            holder?.setText(
                R.id.circleContent,
                item?.content.toSafeString()
            )
        }

        holder?.setText(R.id.circleTitle, item?.author.toSafeString())
        holder?.setText(R.id.circleShareCount, item?.shareNum.toSafeString())
            ?.addOnClickListener(R.id.circleShareCount)
        holder?.setText(R.id.circleTime, item?.createTime.toSafeString())

        var commentLayout = holder?.getView<ConstraintLayout>(R.id.circleCommentLayout)

        // A null or empty comment hides the whole comment layout, and the copy listeners are
        // attached only when it is shown.
        if (item?.bottomComment == null || item?.bottomComment?.isEmpty() == true) {
            commentLayout?.gone()
        } else {
            commentLayout?.visible()
            holder?.setText(R.id.circleComment, item?.bottomComment)
            holder?.getView<TextView>(R.id.circleCopyComment)?.setOnClickListener(
                CopyCommentListener(item)
            )
            holder?.getView<TextView>(R.id.circleCopyContent)?.setOnClickListener(
                CopyContentClickListener(item)
            )
        }
        val grid = holder?.getView<NineGridLayout>(R.id.circleNineGrid)
        var nineImages = ArrayList<NineImage>()
        // Elvis binds tighter than ==, so this reads as (picType or 0) == 0 and (picList size or
        // 0) == 1; a null picType with one picture takes this branch with sizes 110 and 180, while
        // picType 1 with one picture goes to the loop.
        if (item?.picType ?: 0 == 0 && item?.picList?.size ?: 0 == 1) {
            nineImages.add(
                NineImage(
                    item?.picList?.get(0)?.picListUrl,
                    item?.picList?.get(0)?.picContentUrl,
                    110,
                    180,
                    item?.picList?.get(0)?.picOrVideoType
                )
            )
            grid?.setImages(nineImages)
            // Returning here keeps the loop below from adding the single picture a second time.
            return
        }
        // Every picture gets sizes 0 and 0; a null or empty list leaves the grid with no images.
        item?.picList?.forEach {
            nineImages.add(NineImage(it.picListUrl,
                it.picContentUrl,
                0,
                0,
                it.picOrVideoType))
        }
        grid?.setImages(nineImages)
    }

}
