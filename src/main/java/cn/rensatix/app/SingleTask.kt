package cn.rensatix.app

/** RxJava's Single under the name the image view model uses. */
typealias SingleTask<T> = io.reactivex.Single<T>
