/*
 * Search entry screen. Each time it becomes visible it sets up the status bar, the top bar title,
 * a back button and the search button. Clicks go to OrderBackClickListener and
 * OrderSearchClickListener, each of which is given this fragment and can call its public helpers.
 * Screen changes use a horizontal slide animator.
 */
package cn.cymenia.app.navigation.mine.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.rensatix.app.OrderBackClickListener
import cn.rensatix.app.OrderSearchClickListener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlin.jvm.JvmStatic
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class OrderSearchFragment : BaseSupportFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): OrderSearchFragment = OrderSearchFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_order_search

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // Applies the status bar colour and dark font, using the statusBarView in the layout as
        // the bar area.
        ImmersionBar.with(this)
            .statusBarView(requireView().findViewById<View>(R.id.statusBarView))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorTopBar)
            .init()
        requireView().findViewById<QMUITopBar>(R.id.topBar).setTitle(getString(R.string.title_order_search))
        // The standard left-back id is reused for the added image button.
        val backButton: QMUIAlphaImageButton = requireView().findViewById<QMUITopBar>(R.id.topBar).addLeftImageButton(R.drawable.ic_arrow_back_v_black, R.id.qmui_topbar_item_left_back)
        // The button dims while pressed.
        backButton.setChangeAlphaWhenPress(true)
        backButton.setOnClickListener(
            OrderBackClickListener(this)
        )
        requireView().findViewById<QMUIRoundButton>(R.id.doOrderSearch).setOnClickListener(OrderSearchClickListener(this))
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    fun getSupportActivity(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Replaces the base class's supportActivity with the given activity.
     */
    fun startInActivity(activity: FragmentActivity) {
        this.supportActivity = activity
    }

    /**
     * Only calls notifyEnterStart.
     */
    fun popBack(){
        notifyEnterStart()
    }

    override fun createFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
