package cn.rensatix.app

/** RxJava's three-source zip function under the name the combiners use. */
typealias Combiner3<T1, T2, T3, R> = io.reactivex.functions.Function3<T1, T2, T3, R>
