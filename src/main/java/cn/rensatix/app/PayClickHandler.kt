package cn.rensatix.app

/** The payment row's tap: Alipay is the one way to pay, so there is nothing to choose. */
object PayClickHandler : () -> Unit {
    override fun invoke() {
    }
}
