package cn.rensatix.app

/** A nullable id, or 0 when absent. */
fun Long?.orDefault(): Long = this ?: 0L

/** A nullable flag, or false when absent. */
fun Boolean?.orDefault(): Boolean = this ?: false
