/*
 * Gathers an activity's view models in onPreCreate and observes the loading state of each one that
 * is a LoadingHelper through an ActivityStateObserver bound to this activity's lifecycle.
 */
package cn.cymenia.app.base.ui

import androidx.lifecycle.ViewModel
import cn.rensatix.app.ActivityStateObserver
import cn.rensatix.app.LoadingHelper
import cn.rensatix.app.Logger

abstract class BaseViewModelActivity : BaseActivity() {

    open fun createViewModels(): List<ViewModel> {
        return mutableListOf()
    }

    abstract fun createViewModel(): ViewModel?

    open fun onViewModelReady() {}

    /** A subclass that binds its view models itself returns true; otherwise the base binds them. */
    open fun bindViewModels(): Boolean = false

    override fun onPreCreate() {
        super.onPreCreate()
        // A subclass that returns true from bindViewModels skips this whole step.
        if (!bindViewModels()) bindModels()
    }

    private fun bindModels() {
        val list = createViewModels().toMutableList()
        // createViewModel is only a fallback: if createViewModels returns [a, b], createViewModel
        // is never called.
        if (list.isEmpty()) {
            createViewModel()?.let {
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            Logger.warn("还没有创建 ViewModel-->${javaClass.simpleName}")
            // With no model at all, the method only logs the class name and observes nothing.
            return
        }
        observeModels(list)
    }

    private fun observeModels(list: List<ViewModel>) {
        list.forEach {
            if (it is LoadingHelper) {
                // Models that are not LoadingHelper are collected but never observed.
                it.loadingState().observe(this, ActivityStateObserver<Any>(this))
            }
        }
    }
}
