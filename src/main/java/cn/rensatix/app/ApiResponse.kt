package cn.rensatix.app

/** The result of a request as the screens observe it: the same type as [Resource] under its other name. */
typealias ApiResponse<T> = Resource<T>
