/*
 * Wraps every layout passed to setContentView in a shared frame that holds a top bar and a
 * status-bar view, then sets that bar up from overridable hooks. The title falls back from
 * getTitleRes to getTitleId to the app name, and the back button's clicks go to
 * TopBarClickListener.
 */
package cn.cymenia.app.base.ui

import android.view.LayoutInflater
import cn.rensatix.app.R
import cn.rensatix.app.TopBarClickListener
import cn.rensatix.app.gone
import cn.rensatix.app.visible
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_base_topbar.*

abstract class BaseTopBarActivity : BaseViewModelActivity() {

    /**
     * 页面是否显示TopBar
     */
    open fun isTopBarEnabled(): Boolean = true

    open fun getBackIconRes(): Int = R.drawable.ic_arrow_back_v_black

    open fun getTitleRes(): Int = getTitleId()

    open fun getTitleId(): Int = R.string.app_name

    /** Whether the status bar is styled along with the top bar. */
    open fun useImmersionBar(): Boolean = true

    private fun setupTopBar() {
        val topBarEnabled = isTopBarEnabled()
        if (topBarEnabled) {
            topBar.visible()
            topBar.setTitle(getTitleRes())
            // The back button takes the fixed id qmui_topbar_item_left_back and dims its alpha
            // while pressed.
            topBar.addLeftImageButton(getBackIconRes(), R.id.qmui_topbar_item_left_back)
                .apply {
                    setChangeAlphaWhenPress(true)
                    setOnClickListener(TopBarClickListener(this@BaseTopBarActivity))
                }
            // Status-bar styling sits inside the enabled branch, so an activity with the top bar
            // turned off also gets no ImmersionBar setup, even when useImmersionBar() is true.
            if (useImmersionBar()) ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorTopBar)
                .init()
        } else if (!topBarEnabled) {
            topBar.gone()
        }
    }

    open fun exitActivity() {
        // The keyboard is hidden first, while the window is still active, and then the activity
        // finishes.
        hideKeyboard()
        finish()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(LayoutInflater.from(this).inflate(R.layout.activity_base_topbar, null))
        // The subclass layout is inflated into base_container_layout with attachToRoot true, so
        // its views sit under the shared frame. setupTopBar must follow both inflations because it
        // reads topBar and statusBarView from that frame.
        LayoutInflater.from(this).inflate(layoutResID, base_container_layout, true)
        setupTopBar()
    }
}
