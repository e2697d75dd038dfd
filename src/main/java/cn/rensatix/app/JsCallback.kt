package cn.rensatix.app

/**
 * A screen that serves the actions a web page sends through JsBridge.
 */
interface JsCallback {
    fun onMessage(message: JsMessage?)
}
