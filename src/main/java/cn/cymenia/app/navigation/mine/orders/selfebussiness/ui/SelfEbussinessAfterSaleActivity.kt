/*
 * Sets up the after-sale screen: the top bar and status bar get the color_8f8 colour with dark
 * status-bar text, and one view of the layout is hidden. It returns no view model and adds no
 * fragments.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_base_topbar.*
import kotlinx.android.synthetic.main.activity_self_ebusiness_after_sale.*

class SelfEbussinessAfterSaleActivity : BaseSupportActivity() {


    override fun getLayoutId(): Int = R.layout.activity_self_ebusiness_after_sale

    override fun getTitleRes(): Int = R.string.self_ebusiness_aftersale_title

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        ImmersionBar.with(this)
            .statusBarView(statusBarView)
            .statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f)
            .init()
        // Hidden every time the views are built. Nothing in this file makes it visible again.
        ViewUtils.hide(reduce_add_goodCount)
    }

    override fun createViewModel(): ViewModel? = null

    override fun initFragments(savedInstanceState: Bundle?) {

    }


}
