package cn.rensatix.app

/** RxJava's map function under the name the mappers use. */
typealias Mapper<T, R> = io.reactivex.functions.Function<T, R>
