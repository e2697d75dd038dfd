/*
 * Makes a fragment a Fragmentation ISupportFragment by routing its Android lifecycle callbacks,
 * visibility changes, animations, back handling and navigation requests to one
 * SupportFragmentDelegate. The delegate is created lazily through FragmentViewModelFactory and
 * shared by every method here, while onAttach also keeps the host in supportActivity. On the way
 * in (attach, create, resume, pause, save), lifecycle forwards call super first. On the way out
 * (destroyView, destroy), they call the delegate first. Navigation comes in two families: popTo
 * and its variants act on the stack that holds this fragment, while startChild, popToOnce, the
 * methods ending in 2 and the child lookups act on this fragment's childFragmentManager.
 */
package cn.cymenia.app.base.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import me.yokeyword.fragmentation.ExtraTransaction
import cn.rensatix.app.FragmentViewModelFactory
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseSupportFragment : BaseViewModelFragment(), ISupportFragment {

    /**
     * Null until onAttach sets it. Because of the JvmName, Java callers see its getter as
     * getSupportActivityOrNull.
     */
    @get:JvmName("getSupportActivityOrNull")
    var supportActivity: FragmentActivity? = null
    /**
     * Created on first access from the FragmentViewModelFactory initializer. Every forward and
     * navigation call below shares this one instance.
     */
    private val mDelegate: SupportFragmentDelegate by lazy(FragmentViewModelFactory(this))

    @Deprecated("Use {@link #post(Runnable)} instead.", ReplaceWith("post(Runnable)"))
    override fun postLegacy(runnable: Runnable) {
        mDelegate.postLegacy(runnable)
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Lazy initialisation is left to the delegate, which decides when this first-visible hook
        // fires.
        mDelegate.onLazyInitView(savedInstanceState)
    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        mDelegate.onSupportVisible(savedInstanceState)
    }

    override fun handleBackPress(): Boolean {
        // True means this fragment consumed the back press, and false lets it go on to the next
        // handler.
        return mDelegate.handleBackPress()
    }

    override fun onSupportInvisible() {
        mDelegate.onSupportInvisible()
    }

    override fun onFragmentResume() {
        mDelegate.onFragmentResume()
        if (isImmersionEnabled()) {
            // Runs after the delegate has handled the resume. So onImmersionInit is called each
            // time onFragmentResume runs while isImmersionEnabled() is true, not just once.
            onImmersionInit()
        }
    }

    override fun createFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.fragmentAnimator
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The delegate hears about the created activity only after super has run.
        mDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host context is not a FragmentActivity.
        // supportActivity is set before the delegate sees onAttach.
        supportActivity = context as FragmentActivity
        mDelegate.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Enter and exit animations come from the delegate's FragmentAnimator instead of the
        // standard fragment animation resources.
        return mDelegate.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onDestroy() {
        // The delegate releases its state before super destroys the fragment, the reverse of the
        // create order.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Same reverse order for the view: the delegate first, then super.
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps the delegate's visibility tracking in step with show/hide transactions. That
        // tracking is what drives onSupportVisible and onSupportInvisible.
        mDelegate.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super writes its state first, then the delegate adds its own entries to the same
        // outState.
        mDelegate.onSaveInstanceState(outState)
    }

    override fun dispatchBackPress(): Boolean {
        return mDelegate.dispatchBackPress()
    }


    override fun getSupportDelegate(): SupportFragmentDelegate {
        return mDelegate
    }

    override fun getExtraTransaction(): ExtraTransaction {
        return mDelegate.extraTransaction()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hosts that page fragments report visibility through this hint instead of hide/show, so
        // the hint is forwarded as well.
        mDelegate.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     */
    fun start(toFragment: ISupportFragment) {
        // Pushes toFragment onto the stack that holds this fragment.
        mDelegate.start(toFragment)
    }

    /** Pops this fragment off its stack, back to the one below it. */
    fun pop() {
        mDelegate.pop()
    }

    override fun post(runnable: Runnable) {
        mDelegate.post(runnable)
    }

    override fun setNewBundle(newBundle: Bundle) {
        mDelegate.setNewBundle(newBundle)
    }

    /**
     * @param toFragment the target fragment to start
     */
    fun startChild(toFragment: ISupportFragment) {
        // Unlike start, puts toFragment into this fragment's own child stack.
        mDelegate.startChild(toFragment)
    }

    fun setNavigationView(view: View) {
        mDelegate.setNavigationView(view)
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator)
    }

    override fun setFragmentResult(requestCode: Int, bundle: Bundle) {
        // Stores the result for requestCode. The fragment that started this one receives it in
        // onFragmentResult.
        mDelegate.setFragmentResult(requestCode, bundle)
    }

    /**
     * @param toFragment  目标Fragment
     * @param requestCode 请求码
     */
    fun startForResult(toFragment: ISupportFragment, requestCode: Int) {
        // The result comes back to this fragment's onFragmentResult with the same requestCode
        // after the started fragment sets a result with setFragmentResult.
        mDelegate.startForResult(toFragment, requestCode)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {
        mDelegate.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * 显示根Fragment
     *
     * @param showFragment the Fragment that show
     */
    fun showFragment(showFragment: ISupportFragment) {
        mDelegate.showFragment(showFragment)
    }

    /**
     * 显示隐藏根Fragment
     *
     * @param showFragment the Fragment that show
     * @param hideFragment will be hide
     */
    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment? = null) {
        // hideFragment defaults to null, so a caller can name only the fragment to show and leave
        // the rest to the delegate.
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    fun startWithRequestCode(toFragment: ISupportFragment, requestCode: Int) {
        mDelegate.startWithRequestCode(toFragment, requestCode)
    }

    fun startWithPopTo(
        toFragment: ISupportFragment,
        targetFragmentClass: Class<*>,
        includeTargetFragment: Boolean
    ) {
        // Pops to targetFragmentClass, with the target included when includeTargetFragment is
        // true, and starts toFragment.
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment)
    }

    fun replaceFragment(toFragment: ISupportFragment, popOnBack: Boolean) {
        // popOnBack is handed to the delegate, which decides from it whether a back press pops
        // toFragment.
        mDelegate.replaceFragment(toFragment, popOnBack)
    }

    fun popToOnce(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        // Pops within this fragment's child stack through popToChild. popTo below works on the
        // stack that holds this fragment.
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment)
    }

    fun popToWithAction2(
        targetFragmentClass: Class<*>,
        includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable
    ) {
        // Child-stack form of popToWithAction: afterPopTransactionRunnable runs after the child
        // pop.
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popToWithRequestCode2(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable, requestCode: Int
    ) {
        // Child-stack form of popToWithRequestCode, passing requestCode through to the delegate
        // unchanged.
        mDelegate.popToChild(
            targetFragmentClass,
            includeTargetFragment,
            afterPopTransactionRunnable,
            requestCode
        )
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, withAnim: Boolean, addToBack: Boolean) {
        mDelegate.loadRootFragment(containerId, toFragment, withAnim, addToBack)
    }

    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T? {
        // Searches only this fragment's children, while findFragment below searches the manager
        // that holds this fragment. Returns null when no fragment of fragmentClass is there.
        return SupportHelper.findFragment(childFragmentManager, fragmentClass)
    }

    /**
     * Pop出该Fragment
     *
     * @param includeTargetFragment 是否包含该Fragment
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        // Pops the stack that holds this fragment back to the nearest targetFragmentClass.
        // includeTargetFragment true removes that target as well.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    fun popToWithAction(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popToWithRequestCode(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, requestCode: Int) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, requestCode)
    }

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findFragment(fragmentManager, fragmentClass)
    }

    /**
     * 加载多个根Fragment
     *
     * @param containerId 容器id
     * @param toFragments 目标Fragments
     */
    fun loadMultipleRootFragments(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) {
        // showPosition picks which of toFragments stays visible, and the rest are added hidden
        // inside containerId.
        mDelegate.loadMultipleRootFragments(containerId, showPosition, *toFragments)
    }

    fun notifyEnterStart() {
        // notifyEnterStart, dispatchLazyInit and dispatchEnterEnd expose the delegate's
        // enter-transition and lazy-init steps, so a caller can trigger them by hand.
        mDelegate.notifyEnterStart()
    }

    fun dispatchLazyInit() {
        mDelegate.dispatchLazyInit()
    }

    fun dispatchEnterEnd() {
        mDelegate.dispatchEnterEnd()
    }

    override fun initArgs(args: Bundle) {
        // Arguments go to the delegate, not parsed here.
        mDelegate.initArgs(args)
    }

    /**
     * Empty default that subclasses override to bind their views.
     */
    override fun initViews(view: View) {
    }


    fun getPreFragment(): ISupportFragment {
        // The fragment just below this one in the same stack.
        return SupportHelper.getPreFragment(this)
    }

    fun getTopFragment(): ISupportFragment {
        // Top of the stack that holds this fragment. getChildTopFragment reads this fragment's own
        // child stack instead.
        return SupportHelper.getTopFragment(fragmentManager)
    }

    fun getChildTopFragment(): ISupportFragment {
        return SupportHelper.getTopFragment(childFragmentManager)
    }

}
