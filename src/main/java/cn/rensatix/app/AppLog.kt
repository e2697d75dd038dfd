package cn.rensatix.app

/** A second name for the app's log (Logger), as the mall and mine screens call it. */
object AppLog {
    fun d(msg: String) = Logger.d(msg)

    fun debug(msg: String) = Logger.debug(msg)

    fun info(msg: String) = Logger.i(msg)
}
