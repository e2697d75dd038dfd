/*
 * Supplies the pages of a tabbed pager: one BlogSummarySubListFragment per GeneralLabel in data,
 * each titled with the label's name.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment
import cn.rensatix.app.safeText
import cn.cymenia.domin.bean.circle.GeneralLabel

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, and the lint
 * suppression covers passing that constant.
 */
@SuppressLint("WrongConstant")
class BlogSummaryPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Id -1 comes first, ahead of the status codes 0 to 3 that BlogStatusAdapter colors.
     */
    var data: List<GeneralLabel> = mutableListOf(
        GeneralLabel(-1, "全部"),
        GeneralLabel(0, "草稿"),
        GeneralLabel(1, "已发布"),
        GeneralLabel(2, "待审核"),
        GeneralLabel(3, "未通过")
    )

    override fun getCount(): Int = data.size

    /**
     * The !! throws if a label's id is null.
     */
    override fun getItem(position: Int): Fragment =
        BlogSummarySubListFragment.newInstance(data[position].id!!.toInt())

    override fun getPageTitle(position: Int): CharSequence? = data[position].name.safeText()
}
