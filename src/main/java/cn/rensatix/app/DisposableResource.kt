package cn.rensatix.app

/** RxJava's Disposable under the name the view models use. */
typealias DisposableResource = io.reactivex.disposables.Disposable
