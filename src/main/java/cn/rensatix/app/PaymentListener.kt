package cn.rensatix.app

/** The cashier's host: told "payNow" (pay again), "closePayments" (give up, read the order's status) or another word (close). */
interface PaymentListener {
    fun onResult(data: String)
}
