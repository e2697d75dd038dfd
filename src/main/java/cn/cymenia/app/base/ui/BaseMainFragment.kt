/*
 * Gives the main fragment double-press-to-exit. The first back press records the time and shows a
 * toast, and a second press within 2000 ms finishes the hosting activity. The back press is
 * consumed in both cases.
 */
package cn.cymenia.app.base.ui

import cn.cymenia.app.navigation.MainFragment
import cn.rensatix.app.R
import cn.rensatix.app.showToast

/**
 * 处理返回键逻辑的MainFragment父类
 */
abstract class BaseMainFragment : BaseSupportFragment() {
    /**
     * Starting at 0 makes the first press always fall outside the interval and show the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun dispatchBackPress(): Boolean {
        // For example, presses at 10000 and 11500 ms differ by 1500, which is under 2000, so the
        // activity finishes. A press at 12500 instead differs by 2500 and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < DOUBLE_BACK_INTERVAL) {
            supportActivity?.finish()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            val pressAgainToExit = getString(R.string.press_again_to_exit_app)
            showToast(pressAgainToExit)
        }
        // MainFragment的双击返回事件 自己处理(退出app)
        return true
    }

    /** Opens the fragment beside the main one, through the MainFragment that holds this tab. */
    fun startSibling(toFragment: BaseSupportFragment) = (parentFragment as MainFragment).showFragment(toFragment)

    companion object {
        const val DOUBLE_BACK_INTERVAL = 2000L
    }
}
