package cn.rensatix.app

/** Runs the task on the app's single background thread. */
fun singleExecutor(task: Runnable) {
    ThreadUtil.singleExecutor.execute(task)
}
