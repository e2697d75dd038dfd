/*
 * Binds one child-category tile in the nested grid: its name, and its icon loaded asynchronously
 * by Glide from iconUrl, with the goods placeholder shown while loading and on failure.
 */
package cn.cymenia.app.features.goods.ui.xt.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XTFirstCategoryItemAdapter : BaseQuickAdapter<XtFirstCategoryInBean, BaseViewHolder>(
    R.layout.xt_first_category_item_sub
) {
    public override fun convert(holder: BaseViewHolder?, bean: XtFirstCategoryInBean?) {
        val firstNameTv = holder?.getView<TextView>(R.id.category_name)
        if (firstNameTv != null) {
            firstNameTv.text = bean?.name
        }
        val img = holder?.getView<ImageView>(R.id.categoryImg)
        if (img != null) {
            // Glide is tied to the item view's context here. holder is non-null whenever img is,
            // since img was obtained from it.
            Glide.with(holder!!.itemView.context).load(bean?.iconUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(img)
        }
    }
}
