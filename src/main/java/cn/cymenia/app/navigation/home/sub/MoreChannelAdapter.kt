/*
 * Binds goods categories into a grid or list of channel cells, one cell per category, each showing
 * a name and an icon loaded through Glide.
 */
package cn.cymenia.app.navigation.home.sub

import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.bean.goods.GoodsCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @desc 一级分类展示适配器
 */
class MoreChannelAdapter :
    BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder>(R.layout.channel_item_home) {

    /**
     * Either argument may be null; the null-safe calls then skip the binding. The placeholder icon
     * is shown while the image loads and again if the load fails.
     */
    override fun convert(helper: BaseViewHolder?, data: GoodsCategoryBean?) {
        helper?.setText(R.id.channelName, data?.cateName)
        helper?.getView<ImageView>(R.id.channelIcon)?.let {
            Glide.with(it).load(data?.cateIcon)
                .placeholder(R.drawable.ic_channel_placeholder)
                .error(R.drawable.ic_channel_placeholder)
                .into(it)
        }
    }
}
