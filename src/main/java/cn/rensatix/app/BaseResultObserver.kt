package cn.rensatix.app

/** The view models' observer of a use case's answer, under the name some callbacks use. */
typealias BaseResultObserver<T> = BaseResponseObserver<T>
