package cn.rensatix.app

/** The app's name for RxJava's observer of a Single. */
typealias SingleCallback<T> = io.reactivex.SingleObserver<T>
