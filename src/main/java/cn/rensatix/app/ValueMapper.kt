package cn.rensatix.app

/** The app's name for RxJava's mapping function. */
typealias ValueMapper<T, R> = io.reactivex.functions.Function<T, R>
