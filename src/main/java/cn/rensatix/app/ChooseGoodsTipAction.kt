/*
 * Appends a fixed tip line, then every given item, to the fragment's list and refreshes its
 * adapter; items!! throws when items is null, after the tip is already added.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerChooseGoodsForBlogFragment

class ChooseGoodsTipAction(
    private val fragment: BloggerChooseGoodsForBlogFragment,
    private val items: List<Any>?
) : Function0<Unit> {

    @Override
    override fun invoke() {
        fragment.items.add("提示：每次只能选择 1 个商品！")
        fragment.items.addAll(items!!)
        fragment.adapter.notifyDataSetChanged()
    }
}
