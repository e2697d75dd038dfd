package cn.rensatix.app

/** RxJava's CompositeDisposable under the name the view models use. */
typealias DisposableContainer = io.reactivex.disposables.CompositeDisposable
