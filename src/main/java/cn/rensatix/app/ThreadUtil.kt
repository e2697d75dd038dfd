package cn.rensatix.app

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {

    val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val serialExecutor = SerialExecutor()
    fun executeSingle(action: () -> Unit) {
        singleExecutor.execute(ActionRunnable(action))

    }

    fun executeSerial(action: () -> Unit) {
        serialExecutor.execute(ActionRunnable(action))
    }


}
