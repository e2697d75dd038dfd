/*
 * Toggles a goods item's selection when it is picked, stores its id on the fragment, refreshes the
 * list, posts the choice through ServiceLocator and closes the page.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerChooseGoodsForBlogFragment
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/**
 * 选取商品
 */
class BloggerGoodsSelectListener(@JvmField val fragment: BloggerChooseGoodsForBlogFragment) : (GeneralGoodsBean) -> Unit {

    /**
     * Example: selecting goods with id 42 sets chosenGoodsId to 42, while deselecting it or
     * selecting goods without an id sets -1. The OrderRef is posted with that value either way.
     */
    override fun invoke(goods: GeneralGoodsBean) {
        //改变状态
        goods.isGoodsSelected = !goods.isGoodsSelected
        //id
        fragment.chosenGoodsId = if (goods.isGoodsSelected) (goods.goodsId ?: -1L) else -1L
        //刷新数据
        fragment.adapter.notifyDataSetChanged()
        //设置数据
        ServiceLocator.instance.post(
            OrderRef(
                fragment.chosenGoodsId,
                goods.platform,
                goods.goodsTitle
            )
        )
        //关闭页面
        fragment.activity?.onBackPressed()
    }

}
