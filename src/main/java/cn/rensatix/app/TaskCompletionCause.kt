package cn.rensatix.app

/** How a download ended. */
enum class TaskCompletionCause {
    COMPLETED, ERROR, CANCELED
}
