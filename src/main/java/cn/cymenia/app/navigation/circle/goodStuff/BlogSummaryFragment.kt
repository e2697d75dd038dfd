/*
 * Shows blog summary pages under tabs. initViews gives the pager a BlogSummaryPageAdapter built on
 * childFragmentManager, because the pages are fragments nested inside this one, and then links the
 * tab strip to the pager.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.view.View

import androidx.viewpager.widget.ViewPager

import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseFragment
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogSummaryPageAdapter

import com.google.android.material.tabs.TabLayout

class BlogSummaryFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): BlogSummaryFragment = BlogSummaryFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_blog_summary

    override fun initViews(view: View) {
        val adapter = BlogSummaryPageAdapter(childFragmentManager)
        view.findViewById<ViewPager>(R.id.bloggerSummaryViewPager).adapter = adapter
        // A limit equal to the adapter's data size keeps every page alive once it has been
        // created.
        view.findViewById<ViewPager>(R.id.bloggerSummaryViewPager).offscreenPageLimit =
            adapter.data.size
        // setupWithViewPager builds tabs from the adapter's page titles and keeps the tab and page
        // selection in sync.
        view.findViewById<TabLayout>(R.id.blogSummaryTabLayout)
            .setupWithViewPager(view.findViewById(R.id.bloggerSummaryViewPager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
