/*
 * Binds each MaterialImage in the share list to one ImageView, loading its picListUrl through
 * Glide.
 */
package cn.cymenia.app.widget.pop

import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.bean.circle.MaterialImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * desc 分享多张素材-图片列表Adapter
 */
class MultiShareImageAdapter :
    BaseQuickAdapter<MaterialImage, BaseViewHolder>(R.layout.item_share_multi) {

    override fun convert(helper: BaseViewHolder?, item: MaterialImage?) {
        // A missing holder or view ends the binding without loading anything.
        val image = helper?.getView<ImageView>(R.id.multiShareImage) ?: return

        // The goods placeholder shows both while the image loads and when the load fails.
        Glide.with(image)
            .load(item?.picListUrl)
            .placeholder(R.drawable.ic_goods_placeholder)
            .error(R.drawable.ic_goods_placeholder)
            .into(image)
    }
}
