package cn.rensatix.app

/** An event that carries a numeric code. */
open class BaseEvent(eventCode: Int) {
    var code = eventCode
}
