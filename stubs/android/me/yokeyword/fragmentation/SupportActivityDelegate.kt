// Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword:fragmentation, not served): the
// support activity's fragment navigation (root fragments, start, pop, back press) on its FragmentManager.
package me.yokeyword.fragmentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class SupportActivityDelegate(private val support: ISupportActivity) {
    private val activity = support as FragmentActivity
    private val fm get() = activity.supportFragmentManager
    private val handler = Handler(Looper.getMainLooper())
    private var animator: FragmentAnimator? = null
    /** Background given to started fragments whose view has none. */
    var defaultFragmentBackground = 0
        private set

    val fragmentAnimator: FragmentAnimator
        get() = animator ?: support.createFragmentAnimator().also { animator = it }

    /**
     * Empty here, whereas Fragmentation's delegate creates its transaction handling and fragment
     * animator in onCreate.
     */
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onPostCreate(savedInstanceState: Bundle?) {}

    fun onDestroy() = handler.removeCallbacksAndMessages(null)

    fun onCreateFragmentAnimator(): FragmentAnimator = DefaultVerticalAnimator()

    fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) { animator = fragmentAnimator }

    fun setDefaultFragmentBackground(resId: Int) { defaultFragmentBackground = resId }

    /** No transition lock: touches always reach the views. */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean = false

    fun extraTransaction() = ExtraTransaction { start(it) }

    fun post(runnable: Runnable) { handler.post(runnable) }

    /** The shown top fragment gets the back press first; unconsumed, it goes to the activity. */
    fun onBackPressed() {
        if (TransactionDelegate.dispatchBack(fm)) return
        support.handleBackPress()
    }

    /** Pops the back stack, or finishes the activity when it is empty. */
    fun handleBackPress() {
        // This pops while any entry remains, whereas Fragmentation pops only above one entry,
        // because its root fragment goes onto the back stack by default and here it does not.
        if (fm.backStackEntryCount > 0) fm.popBackStack() else ActivityCompat.finishAfterTransition(activity)
    }

    private fun top(): Fragment? = SupportHelper.getTopFragment(fm) as Fragment?

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, withAnim: Boolean = true, addToBack: Boolean = false) =
        TransactionDelegate.loadRoot(fm, containerId, toFragment, addToBack)

    fun loadMultipleRootFragments(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) =
        TransactionDelegate.loadMultiple(fm, containerId, showPosition, toFragments)

    fun showFragment(showFragment: ISupportFragment) = TransactionDelegate.showHide(fm, showFragment, null)

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment?) =
        TransactionDelegate.showHide(fm, showFragment, hideFragment)

    fun start(toFragment: ISupportFragment) = TransactionDelegate.start(fm, top(), toFragment)

    fun startForResult(toFragment: ISupportFragment, requestCode: Int) =
        TransactionDelegate.start(fm, top(), toFragment, requestCode)

    fun startWithRequestCode(toFragment: ISupportFragment, requestCode: Int) = startForResult(toFragment, requestCode)

    fun startWithPop(toFragment: ISupportFragment) {
        top()?.let { if (fm.backStackEntryCount > 0) fm.popBackStackImmediate() else fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        start(toFragment)
    }

    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        popTo(targetFragmentClass, includeTargetFragment)
        start(toFragment)
    }

    fun replaceFragment(toFragment: ISupportFragment, addToBackStack: Boolean) =
        TransactionDelegate.replace(fm, top(), toFragment, addToBackStack)

    fun pop() = TransactionDelegate.pop(fm)

    /**
     * The after-pop runnable is passed on, but popAnim is dropped, unlike Fragmentation, which
     * plays it for the pop.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable? = null, popAnim: Int = 0) =
        TransactionDelegate.popTo(fm, targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
}
