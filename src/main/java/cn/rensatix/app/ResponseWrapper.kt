package cn.rensatix.app

/** The combined answer of several requests: code 1 on success (else -1), the data and a message. */
class ResponseWrapper<T> {
    var code = 0
    var data: T? = null
    var msg = ""
}
