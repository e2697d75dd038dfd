package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * The order endpoints of the stub backend (ApiService2) for the orders other platforms report: the
 * platform orders by type, payment state and platform, the search by order number, the VIP-rights
 * and the cross-border orders with their receipt confirmation, and the list of other platforms.
 * Seeded from seed/orders.json, kept per user.
 */
class OrderRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("orders")
    private val listType = object : TypeToken<List<MutableMap<String, Any?>>>() {}.type
    private val mapType = object : TypeToken<Map<String, List<MutableMap<String, Any?>>>>() {}.type
    private val others: List<Map<String, Any?>> = server.gson.fromJson(seed.get("others"), listType)
    private val orders = perUser("orders")
    private val vipOrders = perUser("vipOrders")
    private val haitaoOrders = perUser("haitaoOrders")

    private fun perUser(key: String) = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>().apply {
        server.gson.fromJson<Map<String, List<MutableMap<String, Any?>>>>(seed.get(key), mapType).forEach { (u, l) -> put(u, l.toMutableList()) }
    }

    private fun of(map: ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>, call: Call) = map.getOrPut(call.userId()) { ArrayList() }
    private fun num(v: Any?) = v?.toString()?.toDoubleOrNull()?.toInt()

    /** orderTypeState: 0 paid, 1 settled, 2 invalid (none: all); orderType: 1 own, 2 shared (none or -1: all); orderSource: the platform. */
    fun orders(call: Call): Any {
        val state = call.opt("orderTypeState")?.toIntOrNull()
        val type = call.opt("orderType")?.toIntOrNull()?.takeIf { it >= 0 }
        val source = call.opt("orderSource")?.takeIf { it.isNotEmpty() }
        return call.ok(call.page(of(orders, call).filter {
            (state == null || num(it["orderTypeState"]) == state) && (type == null || num(it["orderType"]) == type) &&
                (source == null || it["orderNo"].toString().startsWith(source) || num(it["orderSource"])?.toString() == source)
        }))
    }

    fun search(call: Call): Any {
        val key = call.param("orderId")
        return call.ok(of(orders, call).filter { it["orderNo"].toString().contains(key) || it["id"] == key })
    }

    fun others(call: Call): Any = call.ok(others)

    /** orderState picks one state (none: all). */
    fun vipList(call: Call): Any {
        val state = call.opt("orderState")?.toIntOrNull()
        return call.ok(call.page(of(vipOrders, call).filter { state == null || state == 0 || num(it["status"]) == state }))
    }

    /** Confirms the receipt of a VIP-rights order that is on its way (state 2). */
    fun vipConfirm(call: Call): Any {
        val order = of(vipOrders, call).firstOrNull { it["orderId"].toString() == call.param("orderId") } ?: return call.fail(0, "订单不存在")
        if (num(order["status"]) != 2) return call.fail(0, "该订单不能确认收货")
        order["status"] = 3
        order["statusText"] = "已完成"
        return call.ok()
    }

    /** status picks one state (none: all); the page comes in orderList. */
    fun haitaoList(call: Call): Any {
        val state = call.opt("status")?.toIntOrNull()
        return call.ok(mapOf("orderList" to call.page(of(haitaoOrders, call).filter { state == null || num(it["status"]) == state })))
    }

    fun haitaoConfirm(call: Call): Any {
        val order = of(haitaoOrders, call).firstOrNull { it["orderId"].toString() == call.param("orderId") } ?: return call.fail(0, "订单不存在")
        if (num(order["status"]) != 2) return call.fail(0, "该订单不能确认收货")
        order["status"] = 3
        order["statusDesc"] = "已完成"
        return call.ok()
    }

    companion object {
        fun install(server: StubServer) {
            val r = OrderRoutes(server)
            server.route("order/list", r::orders)
            server.route("order/search", r::search)
            server.route("order/others", r::others)
            server.route("order/vip/list", r::vipList)
            server.route("order/vip/confirm", r::vipConfirm)
            server.route("order/haitao/list", r::haitaoList)
            server.route("order/haitao/confirm", r::haitaoConfirm)
        }
    }
}
