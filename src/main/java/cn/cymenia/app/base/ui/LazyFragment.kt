/*
 * Delays binding view models until the fragment first resumes while visible, and binds at most
 * once for each view it creates.
 */
package cn.cymenia.app.base.ui

import android.view.View
import cn.rensatix.app.Logger

/**
 * Fragment 的懒加载基类
 * viewModel 的绑定放到了 onResume 处，并加入了 initialized 避免重复初始化
 */
abstract class LazyFragment : BaseViewModelFragment() {

    /**
     * Fragment 是否已经初始化过
     */
    private var initialized = false

    override fun initViews(view: View) {}

    abstract fun bindViewModels()

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            // A fragment that is hidden when it resumes is not bound yet; binding waits for a
            // later onResume where it is visible.
            if (!isHidden) {
                Logger.d("onResume-->${javaClass.simpleName}")
                bindViewModels()
                initialized = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag makes the next view created bind again on resume.
        initialized = false
    }

}
