/*
 * Function of a goods bean, so it can be handed over as a click callback; invoking it starts
 * CpsGoodsDetailActivity from the held blog activity.
 */
package cn.rensatix.app

import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/**
 * Opens the goods detail page for a goods item clicked in a blog.
 */
class GoodsClickHandler(@JvmField val activity: BlogDetailActivity) :
    (GeneralGoodsBean) -> Unit {

    override fun invoke(goods: GeneralGoodsBean) {
        onGoodsClick(goods)
    }

    fun onGoodsClick(goods: GeneralGoodsBean) {
        // Only the goods' platform and id are carried over; the two leading positional arguments
        // are fixed at zero.
        CpsGoodsDetailActivity.start(
            activity,
            GeneralJumpIntent(
                0,
                0,
                platform = goods.platform,
                goodsId = goods.goodsId
            )
        )
    }
}
