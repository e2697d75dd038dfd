/*
 * Open unchecked exception for the app; each constructor passes its message and cause straight to
 * RuntimeException.
 */
package cn.rensatix.app

open class AppException : RuntimeException {

    constructor() : super()

    constructor(detailMessage: String?) : super(detailMessage)

    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)

    constructor(throwable: Throwable?) : super(throwable)
}
