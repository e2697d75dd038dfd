/*
 * Message page that shows two BlogMessageFragment children, created with arguments 2 and 3, under
 * a bottom tab strip. initViews adds both children to the bottomFr container with the page at
 * currentPosition visible. It then builds the two tabs, selects the first one and attaches a
 * PageChangeListener, which presumably switches pages through showFragment. It also subscribes a
 * BloggerMessageConsumer to the String stream from ServiceLocator, and that subscription is
 * disposed by AutoDispose when this fragment's lifecycle ends.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import cn.rensatix.app.AppUtils
import com.uber.autodispose.AutoDispose
import cn.rensatix.app.BloggerMessageConsumer
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import cn.rensatix.app.NavigationController
import cn.rensatix.app.OnTabSelectedListener
import cn.rensatix.app.PageChangeListener
import cn.rensatix.app.R
import cn.rensatix.app.ServiceLocator
import cn.cymenia.app.base.ui.BaseFragment
import cn.cymenia.app.widget.nav.BloggerMsgTab
import com.blankj.utilcode.util.FragmentUtils
import kotlinx.android.synthetic.main.fragment_blogger_message_content.*
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class BloggerMessageContentFragment : BaseFragment() {
    /**
     * Records the visible page and is used as the initially shown index when the children are
     * added.
     */
    private var currentPosition = 0
    /**
     * The list order must match the tab order, so index 0 pairs with the likes tab and index 1
     * with the follows tab.
     */
    val fragments = ArrayList<Fragment>()

    init {
        // One message page per bottom tab
        fragments.add(BlogMessageFragment.create(2))
        fragments.add(BlogMessageFragment.create(3))
    }

    var navController: NavigationController? = null
    /**
     * Built when the fragment is constructed, so it holds this fragment before any view exists.
     */
    private var tabListener: OnTabSelectedListener = PageChangeListener(this)

    override fun getLayoutId(): Int = R.layout.fragment_blogger_message_content

    /**
     * FragmentUtils.showHide shows the child at position and hides the other one, and
     * currentPosition is updated to match.
     */
    fun showFragment(position: Int) {
        currentPosition = position
        FragmentUtils.showHide(position, fragments)
    }

    override fun initViews(rootView: View) {
        // The two tags line up with the two fragments, in the same order.
        FragmentUtils.add(childFragmentManager, fragments, R.id.bottomFr, arrayOf("FragmentTag0", "FragmentTag1"), currentPosition)
        navController = bloggerMessageNav.custom()
                .addItem(createTab(R.drawable.ic_fans_liked, R.drawable.ic_fans_liked, "点赞和收藏"))
                .addItem(createTab(R.drawable.ic_fans_followed, R.drawable.ic_fans_followed, "新增关注"))
                .build()
        navController?.apply {
            setSelect(0)
            addTabItemSelectedListener(tabListener)
        }
        // Subscribe to String events, disposed with this fragment's lifecycle
        ServiceLocator.get(String::class.java)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(BloggerMessageConsumer(this))
    }

    /**
     * Returns null when the fragment has no context, for example when it is not attached.
     */
    private fun createTab(normalIcon: Int, checkedIcon: Int, title: String): BaseTabItem? =
            context?.let { context ->
                BloggerMsgTab(context).apply {
                    setTab(normalIcon, checkedIcon, title)
                    setTextDefaultColor(AppUtils.getColorById(R.color.colorBlack))
                    setTextCheckedColor(AppUtils.getColorById(R.color.colorPrimaryDark))
                    // Every tab starts with a badge count of 0.
                    setMessageNumber(0)
                }
            }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Makes newInstance callable from Java as a static method.
         */
        @JvmStatic
        fun newInstance() = BloggerMessageContentFragment()
    }
}
