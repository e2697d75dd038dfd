package cn.rensatix.app

/** An empty next page: nothing to add. */
object EmptyLoadCallback : () -> Unit {
    override fun invoke() {}
}
