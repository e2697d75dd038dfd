package cn.rensatix.app

/** Runnable that runs the given action. */
class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
