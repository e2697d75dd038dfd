/*
 * Backs a ViewPager of product categories. Each position gets a HaiTaoCategoryFragment built from
 * that category's id, and the tab title is the category's cateName as text.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.cymenia.app.features.goods.ui.detail.HaiTaoCategoryFragment
import cn.cymenia.domin.bean.goods.haitao.HaitaoCategoryBean

class HaiTaoCategorypagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    /**
     * The list starts empty, so the pager shows no pages until setCategories supplies a list.
     */
    private var categories = ArrayList<HaitaoCategoryBean>()
    override fun getCount(): Int = categories.size

    override fun getPageTitle(position: Int): CharSequence =
        (categories[position].cateName.toString())


    override fun getItem(position: Int): HaiTaoCategoryFragment {

        val catId = categories[position].catId
        return catId?.let { HaiTaoCategoryFragment.newInstance(it.toInt()) }!!
    }

    fun setCategories(titles: ArrayList<HaitaoCategoryBean>) {
        this.categories = titles
    }
}
