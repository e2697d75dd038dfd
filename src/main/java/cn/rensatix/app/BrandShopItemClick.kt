/*
 * Click handler for goods on the brand shop screen: opens the CPS goods detail page for the tapped
 * item, passing the item's platform and goodsId inside a GeneralJumpIntent.
 */
package cn.rensatix.app

import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.brand.BrandShopNewActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class BrandShopItemClick(
    val activity: BrandShopNewActivity
) : Function1<GeneralGoodsBean, Unit> {

    override fun invoke(item: GeneralGoodsBean) {
        CpsGoodsDetailActivity.start(
            activity,
            GeneralJumpIntent(
                0, 0, platform = item.platform, goodsId = item.goodsId
            )
        )
    }
}
