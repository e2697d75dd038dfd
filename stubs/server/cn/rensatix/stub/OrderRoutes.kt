package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The order endpoints of the stub backend (ApiService2) for the orders other platforms report: the
 * platform orders by type, payment state and platform, the search by order number, the VIP-rights
 * and the cross-border orders with their receipt confirmation, the list of other platforms, and the
 * income these orders bring (paid orders count as estimated, settled ones as earned; invalid ones not
 * at all), the recharge shares and the invite activities. Seeded from seed/orders.json, kept per user.
 */
class OrderRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("orders")
    private val listType = object : TypeToken<List<MutableMap<String, Any?>>>() {}.type
    private val mapType = object : TypeToken<Map<String, List<MutableMap<String, Any?>>>>() {}.type
    private val others: List<Map<String, Any?>> = server.gson.fromJson(seed.get("others"), listType)
    private val orders = perUser("orders")
    private val vipOrders = perUser("vipOrders")
    private val haitaoOrders = perUser("haitaoOrders")
    private val recharges = perUser("recharges")
    private val activities: List<Map<String, Any?>> = server.gson.fromJson(seed.get("activities"), listType)

    private fun perUser(key: String) = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>().apply {
        server.gson.fromJson<Map<String, List<MutableMap<String, Any?>>>>(seed.get(key), mapType).forEach { (u, l) -> put(u, l.toMutableList()) }
    }

    private fun of(map: ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>, call: Call) = map.getOrPut(call.userId()) { ArrayList() }
    private fun num(v: Any?) = v?.toString()?.toDoubleOrNull()?.toInt()

    /** orderTypeState: 0 paid, 1 settled, 2 invalid (none or -1: all); orderType: 1 own, 2 shared (none or -1: all); orderSource: the platform. */
    fun orders(call: Call): Any {
        val state = call.opt("orderTypeState")?.toIntOrNull()
        val type = call.opt("orderType")?.toIntOrNull()?.takeIf { it >= 0 }
        val source = call.opt("orderSource")?.takeIf { it.isNotEmpty() }
        return call.ok(call.page(of(orders, call).filter {
            (state == null || state < 0 || num(it["orderTypeState"]) == state) && (type == null || num(it["orderType"]) == type) &&
                (source == null || it["orderNo"].toString().startsWith(source) || num(it["orderSource"])?.toString() == source)
        }))
    }

    fun search(call: Call): Any {
        val key = call.param("orderId")
        return call.ok(of(orders, call).filter { it["orderNo"].toString().contains(key) || it["id"] == key })
    }

    fun others(call: Call): Any = call.ok(others)

    /** orderState picks one state (none, 0 or -1: all). */
    fun vipList(call: Call): Any {
        val state = call.opt("orderState")?.toIntOrNull()
        return call.ok(call.page(of(vipOrders, call).filter { state == null || state <= 0 || num(it["status"]) == state }))
    }

    /** Confirms the receipt of a VIP-rights order that is on its way (state 4; 1 unpaid, 3 unshipped, 5 done). */
    fun vipConfirm(call: Call): Any {
        val order = of(vipOrders, call).firstOrNull { it["orderId"].toString() == call.param("orderId") } ?: return call.fail(0, "订单不存在")
        if (num(order["status"]) != 4) return call.fail(0, "该订单不能确认收货")
        order["status"] = 5
        order["statusText"] = "已完成"
        return call.ok()
    }

    /** status picks one state (none: all); the page comes in orderList. */
    fun haitaoList(call: Call): Any {
        val state = call.opt("status")?.toIntOrNull()
        return call.ok(mapOf("orderList" to call.page(of(haitaoOrders, call).filter { state == null || num(it["status"]) == state })))
    }

    /** Confirms the receipt of a cross-border order that is on its way (status 3; 1 unpaid, 2 unshipped, 4 done). */
    fun haitaoConfirm(call: Call): Any {
        val order = of(haitaoOrders, call).firstOrNull { it["orderId"].toString() == call.param("orderId") } ?: return call.fail(0, "订单不存在")
        if (num(order["status"]) != 3) return call.fail(0, "该订单不能确认收货")
        order["status"] = 4
        order["statusDesc"] = "已完成"
        return call.ok()
    }

    private fun money(v: Any?) = BigDecimal(v?.toString() ?: "0").setScale(2)
    private fun sum(list: List<Map<String, Any?>>, key: String) = list.fold(BigDecimal.ZERO.setScale(2)) { t, o -> t + money(o[key]) }.toPlainString()
    private fun valid(call: Call) = of(orders, call).filter { num(it["orderTypeState"]) != 2 }
    private fun settled(call: Call) = of(orders, call).filter { num(it["orderTypeState"]) == 1 }
    /** Another endpoint's data for the same caller, the whole list at once. */
    @Suppress("UNCHECKED_CAST")
    private fun data(path: String, call: Call) =
        (server.answer(path, Call(server, path, mapOf("pageSize" to "1000"), "", call.token)) as Map<String, Any?>)["data"]

    /** The balances (from the withdrawal endpoints) and the income of today's and this month's orders by platform. */
    @Suppress("UNCHECKED_CAST")
    fun mineIncome(call: Call): Any {
        val info = data("withdraw/getWithdrawInfo", call) as Map<String, Any?>
        val withdrawn = data("withdraw/records", call) as List<Map<String, Any?>>
        val today = day(0)
        return call.ok(mapOf(
            "withdrawBalanceView" to mapOf("accountBalance" to info["accountBalance"], "monthBalance" to info["monthPendingBalance"],
                "totalBalance" to sum(settled(call), "shareAmount"), "totalWithdraw" to sum(withdrawn, "amount")),
            // entry 0: today's orders, entry 1: this month's (the screen reads them so)
            "orderIncomeList" to listOf(today, today.take(7)).map { day -> valid(call).filter { it["createTime"].toString().startsWith(day) } }.map { list ->
                mapOf("totalCount" to list.size.toString(), "predictIncome" to sum(list, "shareAmount"),
                    "totalIncome" to sum(list, "shareAmount"), // the sum of the cells' income, as income/month answers it
                    "sourceIncomes" to list.groupBy { it["orderNo"].toString().takeWhile { c -> c.isLetter() } }.map { (source, l) ->
                        mapOf("orderSource" to source, "orderCount" to l.size.toString(), "income" to sum(l, "shareAmount"))
                    })
            }))
    }

    /** date: the year and month, as the app sends it (yyyy-M); the estimated income of each day of that month that has orders. */
    fun monthIncome(call: Call): Any {
        val date = call.param("date").split('-').let { p -> "%s-%02d".format(p[0], p.getOrNull(1)?.toIntOrNull() ?: return call.fail(0, "日期格式错误")) }
        val month = valid(call).filter { it["createTime"].toString().startsWith(date) }
        return call.ok(mapOf("totalIncome" to sum(month, "shareAmount"),
            "dailyIncomes" to month.groupBy { it["createTime"].toString().take(10) }.toSortedMap()
                .map { (d, l) -> mapOf("dateStr" to d, "income" to sum(l, "shareAmount")) }))
    }

    /**
     * day: yyyy-MM-dd or yyyy-MM, one card of that day's or month's figures (of the type asked); empty: three cards,
     * today's (type 1), this month's (2) and last month's (3). A card holds the orders' count and income, own (type 1)
     * and shared (type 2), and the fans invited.
     */
    @Suppress("UNCHECKED_CAST")
    fun incomeDetail(call: Call): Any {
        val date = call.opt("day").orEmpty()
        val fans = data("fan/rank", call) as List<Map<String, Any?>>
        val cards = if (date.isEmpty()) listOf(day(0) to 1, month(0) to 2, month(-1) to 3) else listOf(date to call.int("type", 0))
        return call.ok(cards.map { (prefix, type) ->
            val list = valid(call).filter { it["createTime"].toString().startsWith(prefix) }
            val own = list.filter { num(it["orderType"]) == 1 }
            val shared = list.filter { num(it["orderType"]) == 2 }
            mapOf("type" to type, "orderCount" to list.size, "orderIncome" to sum(list, "shareAmount"),
                "selfOrderCount" to own.size, "selfOrderIncome" to sum(own, "shareAmount"), "exclusiveIncome" to sum(shared, "shareAmount"),
                "inviteCount" to fans.count { it["registerTime"].toString().startsWith(prefix) }, "inviteIncome" to "0.00",
                "jtOrderCount" to 0, "jtOrderIncome" to "0.00", "otherActivityIncome" to "0.00")
        })
    }

    /** The settled income, month by month, newest first. */
    fun settlement(call: Call): Any = call.ok(settled(call).groupBy { it["createTime"].toString().take(7) }.toSortedMap(reverseOrder())
        .map { (m, l) -> mapOf("date" to m, "amount" to sum(l, "shareAmount"), "name" to "订单结算") })

    /** The recharge shares of today, yesterday, last month and in all. */
    fun rechargeIncome(call: Call): Any {
        val list = of(recharges, call)
        fun on(prefix: String) = list.filter { it["createTime"].toString().startsWith(prefix) }
        val lastMonth = month(-1)
        return call.ok(mapOf("todayRechargeCount" to on(day(0)).size.toString(), "todayRechargeShare" to sum(on(day(0)), "share"),
            "yesterdayRechargeCount" to on(day(-1)).size.toString(), "yesterdayRechargeShare" to sum(on(day(-1)), "share"),
            "lastMonthRechargeShare" to sum(on(lastMonth), "share"), "rechargeShareAmount" to sum(list, "share")))
    }

    /** The activities of one category (0 this period's, -1 past ones); in the picked time zone (default the newest) the fans invited and their reward. */
    @Suppress("UNCHECKED_CAST")
    fun activityIncome(call: Call): Any {
        val fans = (data("fan/rank", call) as List<Map<String, Any?>>)
        val zoneId = call.opt("timeZoneId")?.toIntOrNull()
        return call.ok(call.page(activities.filter { num(it["category"]) == call.int("category", 0) }.map { a ->
            val zones = a["timeZones"] as List<Map<String, Any?>>
            val zone = zones.firstOrNull { num(it["id"]) == zoneId } ?: zones.last()
            val invited = fans.count { it["registerTime"].toString().startsWith(zone["timeZone"].toString()) }
            mapOf("activityName" to a["activityName"], "timeZone" to zone["timeZone"], "inviteCount" to invited.toString(),
                "inviteIncome" to (money(a["reward"]) * BigDecimal(invited)).toPlainString(),
                "availableTimeZones" to zones.map { mapOf("id" to num(it["id"]), "timeZone" to it["timeZone"]) })
        }))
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
            server.route("income/mine", r::mineIncome)
            server.route("income/month", r::monthIncome)
            server.route("income/detail", r::incomeDetail)
            server.route("income/settlement", r::settlement)
            server.route("income/activity", r::activityIncome)
            server.route("recharge/getRechargeIncome", r::rechargeIncome)
        }
    }
}

/** The date offset days from today, as yyyy-MM-dd. */
internal fun day(offset: Int) = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time)

/** The month offset months from this one, as yyyy-MM. */
internal fun month(offset: Int) = SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().apply { add(Calendar.MONTH, offset) }.time)
