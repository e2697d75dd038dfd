package cn.rensatix.app

/**
 * Keeps download tasks and their listeners by task id. start hands a task the listeners
 * registered so far, so unregistering afterwards does not stop the running download's events.
 */
class DownloadManager {
    private val tasks = HashMap<Int, DownloadTask>()
    private val listeners = HashMap<Int, MutableList<DownloadListener>>()

    fun register(task: DownloadTask, listener: DownloadListener) {
        tasks[task.id] = task
        listeners.getOrPut(task.id) { mutableListOf() }.add(listener)
    }

    fun unregister(task: DownloadTask, listener: DownloadListener) {
        listeners[task.id]?.remove(listener)
    }

    fun add(task: DownloadTask, listener: DownloadListener) = register(task, listener)

    fun start(taskId: Int) {
        val task = tasks[taskId] ?: return
        task.enqueue(listeners[taskId].orEmpty().toList())
    }

    fun enqueue(task: DownloadTask, listener: DownloadListener) {
        register(task, listener)
        start(task.id)
    }

    fun cancel(taskId: Int) {
        tasks.remove(taskId)?.cancel()
        listeners.remove(taskId)
    }
}
