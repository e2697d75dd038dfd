package cn.rensatix.app

/** The mall's name for a request's result as screens observe it (Resource). */
typealias DataResource<T> = Resource<T>
