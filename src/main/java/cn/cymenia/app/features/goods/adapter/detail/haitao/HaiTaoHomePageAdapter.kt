/*
 * Renders overseas-shopping category cells, each sized to a fixed share of the screen width,
 * showing the category icon through Glide, with a placeholder, and its name.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.bean.goods.haitao.HaitaoCategoryBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HaiTaoHomePageAdapter :
    BaseQuickAdapter<HaitaoCategoryBean, BaseViewHolder>(R.layout.item_channel_haitao_homepage) {
    override fun convert(helper: BaseViewHolder?, item: HaitaoCategoryBean?) {
        // Cell width is the screen width divided by 5.36, then truncated. A 1080 px screen gives
        // 201 px, so about 5.36 cells span the screen.
        val width = (mContext.resources.displayMetrics.widthPixels / 5.36F).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The row's layout params are replaced on every bind, with the computed width and a
        // wrap-content height.
        helper?.itemView?.layoutParams = layoutParams
        helper?.getView<ImageView>(R.id.channelIcon)?.let {
            Glide.with(it)
                .load(item?.cateIcon)
                .placeholder(R.drawable.ic_channel_placeholder)
                .error(R.drawable.ic_channel_placeholder)
                .into(it)
        }
        helper?.getView<TextView>(R.id.channelName)?.text = item?.cateName
    }

}
