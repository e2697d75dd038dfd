/*
 * Gathers a fragment's view models in initData and observes the loading state of every one that is
 * a LoadingHelper with a FragmentViewModelObserver on this fragment's lifecycle. It also passes
 * view clicks through a gate, so subclasses handle clicks in onClickView.
 */
package cn.cymenia.app.base.ui

import android.view.View
import androidx.lifecycle.ViewModel
import cn.rensatix.app.FragmentViewModelObserver
import cn.rensatix.app.LoadingHelper
import cn.rensatix.app.Logger
import cn.rensatix.app.isClickAllowed

abstract class BaseViewModelFragment : BaseFragment(), View.OnClickListener {

    open fun createViewModels(): List<ViewModel> {
        return mutableListOf()
    }

    open fun createViewModel(): ViewModel? {
        // initViewModel wins. initImmersionBar is asked only when initViewModel returns null, so
        // either method can supply the single model.
        return initViewModel() ?: initImmersionBar()
    }

    /** The model under the names some subclasses give createViewModel. */
    open fun initViewModel(): ViewModel? = null

    open fun initImmersionBar(): ViewModel? = null

    open fun onViewModelReady() {}

    open fun onClickView(v: View) {}

    override fun initData() {
        super.initData()
        // Binding comes after super.initData, so models are observed only once the base data setup
        // has run.
        bindViewModels()
    }

    final override fun onClick(v: View?) {
        // Null views and clicks rejected by isClickAllowed never reach onClickView. Because
        // onClick is final, subclasses cannot bypass this check.
        if (v != null && v.isClickAllowed()) {
            onClickView(v)
        }
    }

    private fun bindViewModels() {
        val list = createViewModels().toMutableList()
        // createViewModel is consulted only when createViewModels returns an empty list. For
        // example, [] plus a model from initViewModel yields a one-item list.
        if (list.isEmpty()) {
            createViewModel()?.let {
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            Logger.warn("还没有创建 ViewModel")
            return
        }
        observeModels(list)
    }

    private fun observeModels(list: List<ViewModel>) {
        list.forEach {
            if (it is LoadingHelper) {
                it.loadingState().observe(this, FragmentViewModelObserver(this))
            }
        }
    }
}
