/*
 * Refund-progress screen that tints the top bar and status bar with the same colour, uses dark
 * status-bar text, and sends back-button clicks to RefundBackClickListener. It supplies no view
 * model and adds no fragments.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import cn.rensatix.app.R
import cn.rensatix.app.RefundBackClickListener
import cn.cymenia.app.base.ui.BaseSupportActivity
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar

class SelfEbussinessRefundProgressActivity : BaseSupportActivity() {
    override fun getLayoutId(): Int = R.layout.activity_self_ebusiness_refund_progress

    /**
     * Returns no ViewModel, so this screen has no view model.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<QMUITopBar>(R.id.topBar).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_8f8
            )
        )
        // statusBarView is the view that takes the status bar's height. The 0.2 alpha is a
        // fallback darkening for the bar when the device cannot show dark status-bar text.
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.statusBarView))
            .statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f)
            .init()
        findViewById<TextView>(R.id.refund_back_button).setOnClickListener(RefundBackClickListener(this))
    }

    override fun initFragments(savedInstanceState: Bundle?) {

    }
}
