package cn.rensatix.app

/** Why a download was cancelled. */
enum class TaskCancelCause {
    USER
}
