/*
 * Plain holder for an order's id, name and code, any of which may be null.
 */
package cn.rensatix.app

class OrderRef(
    val orderId: Long?,
    val name: String?,
    val code: String?
)
