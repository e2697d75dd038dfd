/*
 * Shows the orders list as four tabs. The titles are put in a list and handed to
 * EBussinessOrdersPagerAdapter, which drives the view pager. The TabLayout is then bound to that
 * pager, so its tabs come from the pager's pages. Only the first tab gets a custom TextView from
 * createTabView. Later tab changes go to a TabSelectedListener built with this activity, and that
 * listener can reach the private createTabView through the companion's createTabViewFor.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import cn.rensatix.app.R
import cn.rensatix.app.TabSelectedListener
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBussinessOrdersPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_base_topbar.*
import kotlinx.android.synthetic.main.activity_self_ebussiness_orders.*

class SelfEBussinessOrdersActivity : BaseSupportActivity(){


    // Assigned in initViews. Because it is lateinit, reading it before then throws.
    private lateinit var mEBussinessOrdersPagerAdapter: EBussinessOrdersPagerAdapter

    //全部 待付款 待发货 待收货
    private var titles: ArrayList<String>? = arrayListOf()


    override fun getTitleRes(): Int  = R.string.self_ebussiness_orders_title

    override fun getLayoutId(): Int = R.layout.activity_self_ebussiness_orders
    override fun createViewModel(): ViewModel? = null


    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        ImmersionBar.with(this)
            .statusBarView(statusBarView)
            .statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f)
            .init()

        // The order of these adds is the order of the list given to the adapter.
        titles?.add("全部")
        titles?.add("待付款")
        titles?.add("待发货")
        titles?.add("待收货")
        mEBussinessOrdersPagerAdapter = EBussinessOrdersPagerAdapter(supportFragmentManager)

        titles?.let { mEBussinessOrdersPagerAdapter.titles = it }
        selfEBussinessViewPager.adapter = mEBussinessOrdersPagerAdapter
        // The limit equals the adapter's count, so no page ever falls outside it and gets dropped.
        // With four pages, a limit of 4 covers all of them from any position.
        selfEBussinessViewPager.offscreenPageLimit = mEBussinessOrdersPagerAdapter.count
        // setupWithViewPager removes and rebuilds all tabs from the pager, so it must come after
        // the adapter is set. Any custom view set before this call would be lost.
        selfEBussinessTabLayout.setupWithViewPager(selfEBussinessViewPager)
        // If the adapter yields no pages, there is no tab 0 to decorate.
        if (selfEBussinessTabLayout.tabCount > 0) {
            (selfEBussinessTabLayout.getTabAt(0))?.customView = createTabView(selfEBussinessTabLayout.getTabAt(0))
        }

        selfEBussinessTabLayout.addOnTabSelectedListener(TabSelectedListener(this))

    }

    // Builds a centred 23sp label in the color_333 resource from the tab's text. A null tab gives
    // a label with null text.
    private fun createTabView(tab: TabLayout.Tab?): TextView {
        val textView = TextView(this)
        textView.textSize = 23f
        textView.text = tab?.text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        return textView
    }

    override fun initFragments(savedInstanceState: Bundle?) {
    }


    companion object {

        private var tabCount = 4

        /**
         * Companion code may call the private createTabView, so this gives other classes the same
         * label.
         */
        @JvmStatic
        fun createTabViewFor(activity: SelfEBussinessOrdersActivity, tab: TabLayout.Tab?): TextView = activity.createTabView(tab)

        /**
         * Returns the stored 4. It is not derived from the titles or from the adapter's count.
         */
        fun getTabCount(): Int = tabCount


        fun launch(context: Context){
            val intent = Intent(context,SelfEBussinessOrdersActivity::class.java)
            context.startActivity(intent)
        }
    }


}
