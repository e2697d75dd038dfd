package cn.rensatix.app

/**
 * Bus event telling the web page that the native side has finished what it asked for.
 */
class JsCallbackEvent
