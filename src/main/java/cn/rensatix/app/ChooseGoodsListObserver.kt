/*
 * Fills a post's goods picker with one page of shop-window goods. A goods is flagged selected when
 * its id matches the fragment's chosenGoodsId. A refresh goes through refreshPage and puts the
 * prompt title before the goods; a load more goes through loadPage and only appends.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BloggerChooseGoodsForBlogFragment
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean

/** Puts a page of shop-window goods in the post's goods picker, the chosen one marked; a refresh starts with the prompt row. */
class ChooseGoodsListObserver(
    private val fragment: BloggerChooseGoodsForBlogFragment,
    private val refresh: Boolean
) : Observer<Resource2<FindGoodsGoodListBean>> {
    override fun onChanged(wd: Resource2<FindGoodsGoodListBean>?) {
        if (wd !is Resource2.Success) {
            // On failure, a refresh calls refreshData, while a load more reports a page of 0 with
            // the empty callback.
            if (refresh) fragment.refreshData() else fragment.loadPage(0, EmptyLoadCallback)
            return
        }
        val goods = wd.data.findGoodsRecommendAppViewList.orEmpty()
        goods.forEach { it.isGoodsSelected = it.goodsId == fragment.chosenGoodsId }
        // The row update is handed to refreshPage or loadPage instead of being run here.
        val show = {
            if (refresh) fragment.items.add(fragment.getString(R.string.title_choose_goods_for_blog))
            fragment.items.addAll(goods)
            fragment.adapter.notifyDataSetChanged()
        }
        if (refresh) fragment.refreshPage(goods.size, show) else fragment.loadPage(goods.size, show)
    }
}
