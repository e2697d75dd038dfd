package cn.rensatix.app

// 对任意异常都返回 true
val ErrorLambda: suspend (Throwable) -> Boolean = { true }
