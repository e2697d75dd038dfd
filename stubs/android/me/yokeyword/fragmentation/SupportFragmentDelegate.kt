// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword:fragmentation, not served): a
// support fragment's visibility callbacks (lazy init and visible once, on first showing; resume and
// invisible, as the fragment is shown, hidden, paged or paused), its results and its own and its children's navigation.
package me.yokeyword.fragmentation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class SupportFragmentDelegate(private val support: ISupportFragment) {
    private val fragment = support as Fragment
    private val handler = Handler(Looper.getMainLooper())
    private var animator: FragmentAnimator? = null
    private var savedState: Bundle? = null
    private var supportVisible = false
    private var firstVisible = true
    private var resultCode = ISupportFragment.RESULT_CANCELED
    private var resultBundle: Bundle? = null
    private var newBundle: Bundle? = null
    private var navigationView: View? = null

    val fragmentAnimator: FragmentAnimator
        get() = animator ?: support.createFragmentAnimator().also { animator = it }

    private val childFm get() = fragment.childFragmentManager
    private val parentFm get() = fragment.parentFragmentManager

    /**
     * Empty here, unlike Fragmentation's onAttach, which throws when the activity does not
     * implement ISupportActivity and takes its delegates from that activity.
     */
    fun onAttach(context: Context) {}

    fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        fragment.arguments?.let { support.initArgs(it) }
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        val background = (fragment.activity as? ISupportActivity)?.supportDelegate?.defaultFragmentBackground ?: 0
        fragment.view?.takeIf { it.background == null && background != 0 }?.setBackgroundResource(background)
    }

    fun onResume() { if (shouldBeVisible()) dispatchVisible(true) }

    fun onPause() { if (supportVisible) dispatchVisible(false) }

    fun onHiddenChanged(hidden: Boolean) { if (fragment.isResumed) dispatchVisible(!hidden && shouldBeVisible()) }

    fun setUserVisibleHint(isVisibleToUser: Boolean) { if (fragment.isResumed) dispatchVisible(isVisibleToUser && shouldBeVisible()) }

    fun onDestroyView() {
        supportVisible = false
        firstVisible = true
    }

    /** A fragment started for a result hands it to the fragment that started it as it goes. */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        val args = fragment.arguments ?: return
        if (!fragment.isRemoving || !args.containsKey(TransactionDelegate.REQUEST_CODE)) return
        val target = fragment.parentFragmentManager.findFragmentByTag(args.getString(TransactionDelegate.FROM))
        (target as? ISupportFragment)?.onFragmentResult(args.getInt(TransactionDelegate.REQUEST_CODE), resultCode, resultBundle ?: Bundle())
    }

    /**
     * Saves nothing here, so hidden state and visibility are not kept across recreation, unlike
     * Fragmentation, which writes them into outState.
     */
    fun onSaveInstanceState(outState: Bundle) {}

    private fun shouldBeVisible(): Boolean {
        val parent = fragment.parentFragment
        return !fragment.isHidden && fragment.userVisibleHint &&
            (parent == null || (parent is ISupportFragment && parent.supportDelegate.supportVisible) || (parent !is ISupportFragment && parent.isVisible))
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == supportVisible) return
        supportVisible = visible
        if (visible) {
            // onSupportVisible, which takes the saved state, sets the fragment up once, as the
            // lazy init; onFragmentResume follows every time the fragment is shown.
            if (firstVisible) {
                // Fragmentation calls the no-argument onSupportVisible on every showing and
                // onLazyInitView only once; here both run only on the first showing.
                firstVisible = false
                support.onLazyInitView(savedState)
                support.onSupportVisible(savedState)
            }
            support.onFragmentResume()
        } else {
            support.onSupportInvisible()
        }
        if (fragment.isAdded) childFm.fragments.filterIsInstance<ISupportFragment>().forEach {
            val child = it as Fragment
            if (!child.isHidden && child.userVisibleHint && child.isResumed) it.supportDelegate.dispatchVisible(visible)
        }
    }

    fun isSupportVisible() = supportVisible

    fun dispatchLazyInit() { if (firstVisible && fragment.isResumed) dispatchVisible(shouldBeVisible()) }

    fun notifyEnterStart() {}

    fun dispatchEnterEnd() {}

    // Defaults of the ISupportFragment callbacks, for the fragment's overrides to call.
    fun onLazyInitView(savedInstanceState: Bundle?) {}

    fun onSupportVisible(savedInstanceState: Bundle?) {}

    fun onSupportInvisible() {}

    fun onFragmentResume() {}

    fun initArgs(args: Bundle) {}

    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {}

    /** Whether the fragment is shown to the user (Fragmentation's isSupportVisible). */
    fun handleBackPress(): Boolean = supportVisible

    fun onCreateFragmentAnimator(): FragmentAnimator =
        (fragment.activity as? ISupportActivity)?.fragmentAnimator ?: DefaultVerticalAnimator()

    fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) { animator = fragmentAnimator }

    /**
     * Always null here, so the fragment animator's animations never play, unlike Fragmentation,
     * which builds them from that animator.
     */
    fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = null

    /** The fragment's own back handler: not consumed unless the fragment overrides it. */
    fun dispatchBackPress(): Boolean = false

    fun setFragmentResult(resultCode: Int, bundle: Bundle) {
        this.resultCode = resultCode
        resultBundle = bundle
    }

    fun setNewBundle(newBundle: Bundle) { this.newBundle = newBundle }

    fun setNavigationView(view: View) { navigationView = view }

    fun post(runnable: Runnable) { handler.post(runnable) }

    fun postLegacy(runnable: Runnable) { handler.post(runnable) }

    fun extraTransaction() = ExtraTransaction { start(it) }

    fun start(toFragment: ISupportFragment) = TransactionDelegate.start(parentFm, fragment, toFragment)

    fun startForResult(toFragment: ISupportFragment, requestCode: Int) =
        TransactionDelegate.start(parentFm, fragment, toFragment, requestCode)

    fun startWithRequestCode(toFragment: ISupportFragment, requestCode: Int) = startForResult(toFragment, requestCode)

    fun startChild(toFragment: ISupportFragment) =
        TransactionDelegate.start(childFm, SupportHelper.getTopFragment(childFm) as Fragment?, toFragment)

    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        TransactionDelegate.popTo(parentFm, targetFragmentClass, includeTargetFragment, null)
        TransactionDelegate.start(parentFm, SupportHelper.getTopFragment(parentFm) as Fragment?, toFragment)
    }

    fun replaceFragment(toFragment: ISupportFragment, addToBackStack: Boolean) =
        TransactionDelegate.replace(parentFm, fragment, toFragment, addToBackStack)

    /**
     * withAnim is ignored here, while Fragmentation uses it to choose whether the root enters
     * animated.
     */
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, withAnim: Boolean = true, addToBack: Boolean = false) =
        TransactionDelegate.loadRoot(childFm, containerId, toFragment, addToBack)

    fun loadMultipleRootFragments(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) =
        TransactionDelegate.loadMultiple(childFm, containerId, showPosition, toFragments)

    fun showFragment(showFragment: ISupportFragment) = TransactionDelegate.showHide(childFm, showFragment, null)

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment?) =
        TransactionDelegate.showHide(childFm, showFragment, hideFragment)

    fun pop() = TransactionDelegate.pop(parentFm)

    /**
     * popAnim is ignored here, while Fragmentation plays it on the pop.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable? = null, popAnim: Int = 0) =
        TransactionDelegate.popTo(parentFm, targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable? = null, popAnim: Int = 0) =
        TransactionDelegate.popTo(childFm, targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
}
