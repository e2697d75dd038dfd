/*
 * Binds one item of a horizontal second-level category strip. Every bind first resizes the item
 * view to a fixed share of the screen width, then sets the name and picks the icon: a bundled
 * drawable for the sentinel entry, or a Glide-loaded icon otherwise.
 */
package cn.cymenia.app.features.goods.ui.xt.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XTSecondCategoryHorizontalAdapter : BaseQuickAdapter<XtFirstCategoryInBean, BaseViewHolder>(
    R.layout.xt_second_category_item
) {
    public override fun convert(holder: BaseViewHolder?, bean: XtFirstCategoryInBean?) {
        // Divides the screen width in pixels by 5.36 and truncates the result. For example, 1080 /
        // 5.36 = 201.49 gives 201 px. The width is recomputed on every bind.
        val width = (mContext.resources.displayMetrics.widthPixels / 5.36f).toInt()
        val lay = LinearLayout.LayoutParams(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        holder?.itemView?.layoutParams = lay
        val mCategoryName = holder?.getView<TextView>(R.id.second_horizontal_name)
        if (mCategoryName != null) {
            mCategoryName.text = bean?.name
        }
        val mCategoryImg = holder?.getView<ImageView>(R.id.second_horizontal_img)
        // An id of -1 marks the "all categories" entry
        if (bean?.id == -1L) {
            if (mCategoryImg != null) {
                mCategoryImg.setImageResource(R.drawable.xt_category_all)
            }
        } else {
            if (mCategoryImg != null) {
                Glide.with(mCategoryImg)
                    .load(bean?.iconUrl)
                    .placeholder(R.drawable.ic_channel_placeholder)
                    .error(R.drawable.ic_channel_placeholder)
                    .into(mCategoryImg)
            }
        }

    }
}
