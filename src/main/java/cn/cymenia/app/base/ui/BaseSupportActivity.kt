/*
 * Gives an activity the fragment-stack navigation of the Fragmentation library by forwarding its
 * ISupportActivity calls, along with the matching lifecycle, touch and back events, to one
 * SupportActivityDelegate that does the work. The delegate is made on first use and is shared by
 * every method here. The lifecycle forwards reach it in the order Android calls them: onCreate,
 * then onPostCreate, then onDestroy. A subclass builds its first fragments in initFragments, which
 * runs only after the delegate has seen onCreate. The navigation helpers act on this activity's
 * supportFragmentManager stack, and the lookups read that same manager through SupportHelper.
 */
package cn.cymenia.app.base.ui

import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import cn.rensatix.app.ActivityDelegateFactory
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * 封装 ISupportActivity 框架
 */
abstract class BaseSupportActivity : BaseTopBarActivity(), ISupportActivity {

    /** Whether the screen shows its toolbar; a screen that has none answers false. */
    open fun showToolbar(): Boolean = true

    abstract fun initFragments(savedInstanceState: Bundle?)

    /**
     * Built on first access by the ActivityDelegateFactory initializer and then reused for the
     * activity's whole life. Every method below goes through this one instance, so navigation and
     * animator state live in one place.
     */
    private val mDelegate: SupportActivityDelegate by lazy(ActivityDelegateFactory(this))

    fun getTopFragment(): ISupportFragment {
        // Reads the top of the activity's own fragment manager, not the child stack of any
        // fragment.
        return SupportHelper.getTopFragment(supportFragmentManager)
    }

    fun popFragment() {
        mDelegate.pop()
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator)
    }

    fun replaceFragment(toFragment: ISupportFragment) {
        // Starts toFragment and pops the current top in the same step, so the stack keeps its
        // depth. replaceFragmentAndPop is the method that calls the delegate's own
        // replaceFragment.
        mDelegate.startWithPop(toFragment)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The delegate sees the touch first. When it returns true, the || short-circuits and the
        // normal dispatch to this activity's views is skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

    fun setBackgroundRes(@DrawableRes resId: Int) {
        mDelegate.setDefaultFragmentBackground(resId)
    }

    override fun createFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.fragmentAnimator
    }

    @Suppress("INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER_DEPRECATION")
    @Deprecated(
        " not recommended to override this method",
        ReplaceWith("onBackPressedSupport"),
        DeprecationLevel.WARNING
    )
    override fun onBackPressed() {
        // Back presses go to the delegate instead of the platform default, so the fragment stack
        // decides what back does. As the deprecation says, subclasses react in
        // onBackPressedSupport.
        mDelegate.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
        // Runs after both super.onCreate and mDelegate.onCreate, so the delegate is ready before a
        // subclass loads root fragments. savedInstanceState is passed on so the subclass can tell
        // a fresh start (null) from a restore.
        initFragments(savedInstanceState)
    }

    override fun onDestroy() {
        // The delegate is torn down before super.onDestroy, the reverse of the order in onCreate.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The delegate gets onPostCreate only after the platform's own post-create work has run.
        mDelegate.onPostCreate(savedInstanceState)
    }

    override fun handleBackPress() {
        mDelegate.handleBackPress()
    }

    override fun getSupportDelegate(): SupportActivityDelegate {
        return mDelegate
    }

    override fun getExtraTransaction(): ExtraTransaction {
        return mDelegate.extraTransaction()
    }

    override fun post(runnable: Runnable) {
        mDelegate.post(runnable)
    }

    /**
     * start另一个Fragment
     */
    fun start(toFragment: ISupportFragment) {
        mDelegate.start(toFragment)
    }

    /**
     * @param toFragment  目标Fragment
     * @param requestCode 请求码
     */
    fun startForResult(toFragment: ISupportFragment, requestCode: Int) {
        mDelegate.startForResult(toFragment, requestCode)
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        // Puts toFragment into containerId as the first fragment of this activity's stack.
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, withAnim: Boolean, addToBack: Boolean) {
        mDelegate.loadRootFragment(containerId, toFragment, withAnim, addToBack)
    }

    /**
     * 加载多个根Fragment
     *
     * @param containerId 容器id
     * @param toFragments 目标Fragments
     */
    fun loadMultipleRootFragments(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) {
        // showPosition is the index into toFragments of the fragment left visible, and the others
        // are added hidden. For example, showPosition 0 with three tab fragments shows the first
        // tab.
        mDelegate.loadMultipleRootFragments(containerId, showPosition, *toFragments)
    }

    /**
     * 显示根Fragment
     */
    fun showFragment(showFragment: ISupportFragment) {
        mDelegate.showFragment(showFragment)
    }

    /**
     * 显示隐藏根Fragment
     */
    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    fun startWithRequestCode(toFragment: ISupportFragment, requestCode: Int) {
        mDelegate.startWithRequestCode(toFragment, requestCode)
    }

    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        // Pops back to the nearest fragment of targetFragmentClass and starts toFragment. With
        // includeTargetFragment true, that target fragment is popped as well.
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment)
    }

    fun replaceFragmentAndPop(toFragment: ISupportFragment, popOnBack: Boolean) {
        mDelegate.replaceFragment(toFragment, popOnBack)
    }

    /**
     * Pop出该Fragment
     *
     * @param includeTargetFragment 是否包含该Fragment
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    fun popToWithAction(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        // afterPopTransactionRunnable runs after the pop to targetFragmentClass has been carried
        // out.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popToWithRequestCode(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, requestCode: Int) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, requestCode)
    }

    /**
     * 通过FM读取已载入的Fragment
     */
    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? {
        // Searches only supportFragmentManager, so fragments nested in a fragment's child manager
        // are not found. The result is null when no fragment of fragmentClass is loaded.
        return SupportHelper.findFragment(supportFragmentManager, fragmentClass)
    }

    /**
     * Empty defaults, so a subclass that builds everything in initFragments need not override
     * these.
     */
    override fun initViews(savedInstanceState: Bundle?) {}

    override fun initData() {}
}
