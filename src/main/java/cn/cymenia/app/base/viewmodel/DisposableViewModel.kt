/*
 * Collects Rx resources so they are all disposed together when BaseViewModel.onCleared calls
 * release.
 */
package cn.cymenia.app.base.viewmodel

import cn.rensatix.app.DisposableContainer
import cn.rensatix.app.DisposableResource

/**
 * 可统一释放 disposable 的 ViewModel
 */
abstract class DisposableViewModel : BaseViewModel() {

    private val disposables = DisposableContainer()

    fun addDisposable(disposable: DisposableResource) {
        disposables.add(disposable)
    }

    override fun release() {
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
    }

}
