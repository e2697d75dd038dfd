/*
 * Drives the home tab screen, which holds a collapsing app bar, a message badge, a check-in
 * button, search entry points, a top ad, a background image and a tab strip. initImmersionBar
 * creates the view model, and initObservers later reads it, so the base class must call
 * initImmersionBar first. EventBus delivers unread counts only between onViewCreated and
 * onDestroyView. Each time the fragment becomes visible, onSupportVisible wires the click
 * listeners and starts the observers. The internal helpers showErrorView, loadTopAds, selectTab
 * and loadBackgroundImage are left for other code, such as the observers, to call with loaded
 * data.
 */
package cn.cymenia.app.navigation.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.webkit.URLUtil
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AdClickListener2
import cn.rensatix.app.Analytics
import cn.rensatix.app.Analytics2
import cn.rensatix.app.ClockInObserver
import cn.rensatix.app.EmptyTextClickListener
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.HomeTopObserver3
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.UnReadMsg
import cn.rensatix.app.UserInfoObserver2
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.rensatix.app.show
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.HomeBackgroundImage
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.fragment_main_nav_home.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class MainNavHomeFragment : BaseMainFragment() {

    /**
     * Lateinit, so reading it before initImmersionBar has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: HomeTopViewModel

    /**
     * Stays null until the first showErrorView call inflates the stub, and afterwards holds the
     * inflated view.
     */
    internal var errorView: View? = null

    /**
     * Both observers use this fragment as lifecycle owner, so Android stops their updates when the
     * fragment is destroyed.
     */
    private fun initObservers() {
        viewModel.getTopLabels().observe(this, HomeTopObserver3(this))
        Analytics.getInstance().userInfo.observe(this, UserInfoObserver2(this))
    }

    // Inflates the error stub on first use, afterwards only shows it again
    internal fun showErrorView() {
        if (errorView != null) {
            errorView?.let { it.show() }
            return
        }
        // A ViewStub inflates only once and then drops out of the hierarchy, so the result is
        // cached, and a second lookup of errorStub would find nothing. The !! throws if the
        // fragment has no view yet.
        errorView = view!!.findViewById<ViewStub>(R.id.errorStub).inflate()
        errorView?.findViewById<TextView>(me.jessyan.peach.shop.R.id.emptyText)
            ?.setOnClickListener(EmptyTextClickListener(this))
    }

    /**
     * Lateinit and never assigned in this class, so it must be set before selectTab runs.
     */
    internal lateinit var mainHomePagerAdapter: MainHomePagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_nav_home
    }

    /**
     * Besides its name, this override creates the fragment-scoped view model that initObservers
     * depends on.
     */
    override fun initImmersionBar(): ViewModel? {
        viewModel = ViewModelProvider(this).get(HomeTopViewModel::class.java)
        return viewModel
    }

    override fun isImmersionEnabled(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView, because onUnReadMsg writes to a
        // view. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN mode posts the event to the UI thread, which the view update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMsg(event: UnReadMsg) {
        messageNumView.setNumOfMessage(event.unreadCount)
    }

    override fun onClickView(v: View) {
        when (v.id) {
            R.id.messageNumView -> {
                context?.let {
                    val intent = Intent(it, MessageActivity::class.java)
                    startActivity(intent)
                    Analytics2.getInstance().track(it, "home_message")
                }
            }
            R.id.userCheckIn -> {
                context?.let {
                    // The user info is observed with the fragment as owner, so ClockInObserver
                    // receives the current value and later changes.
                    Analytics.getInstance().userInfo.observe(this, ClockInObserver(it))

                    Analytics2.getInstance().track(it, "home_clock_in")
                }
            }
            R.id.mainSearchView, R.id.searchBtn -> {
                context?.let { SearchActivity.start(it) }
            }
        }
    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // The app bar grows by the status bar height, for example 168 px plus 72 px gives 240 px.
        // Reassigning layoutParams makes the new height take effect.
        appBar.layoutParams.apply {
            height += ImmersionBar.getStatusBarHeight(this@MainNavHomeFragment)
            appBar.layoutParams = this
        }
        messageNumView.setOnClickListener(this)
        userCheckIn.setOnClickListener(this)
        mainSearchView.setOnClickListener(this)
        searchBtn.setOnClickListener(this)
        initObservers()
    }

    /**
     * A null bean or an invalid image URL leaves the view and its click handler as they were. A
     * failed load falls back to the same drawable as the placeholder.
     */
    internal fun loadTopAds(bean: GeneralAdsBean?) {
        bean?.let {
            if (URLUtil.isValidUrl(it.imageUrl)) {
                Glide.with(homeTopAds)
                    .load(it.imageUrl)
                    .placeholder(R.drawable.img_home_top_ads)
                    .error(R.drawable.img_home_top_ads)
                    .into(homeTopAds)
                homeTopAds.setOnClickListener(AdClickListener2(this, bean))
            }
        }
    }

    /**
     * Every tab first gets its normal view, then the chosen index gets the selected view. With 4
     * tabs and index 2, tabs 0 to 3 are reset and then tab 2 is replaced. An out-of-range index
     * only resets the tabs.
     */
    internal fun selectTab(index: Int) {
        (0 until homeTabLayout.tabCount).forEach { it ->
            homeTabLayout.getTabAt(it)?.apply {
                customView = null
                customView = mainHomePagerAdapter.createNormalTabView(it)
            }
        }
        homeTabLayout.getTabAt(index)?.apply {
            customView = null
            customView = mainHomePagerAdapter.createTabView(index)
        }
    }

    internal fun loadBackgroundImage(background: HomeBackgroundImage?) {
        background?.let { backgroundImage ->
            backgroundImage.androidTop.let {
                // An invalid androidTop URL becomes null, so nothing is loaded and the current
                // image stays.
                if (URLUtil.isValidUrl(it)) it else null
            }?.let {
                Glide.with(imageBg)
                    .load(it)
                    .placeholder(R.drawable.bg_home_topbar)
                    .error(R.drawable.bg_home_topbar)
                    .into(imageBg)
            }
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): MainNavHomeFragment = MainNavHomeFragment()
    }

    fun getDelegate() {
        // Expands the app bar with animation.
        appBar.setExpanded(true, true)
    }
}
