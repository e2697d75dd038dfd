package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The self-operated mall's endpoints of the stub backend: each user's cart (CartApi), the order
 * preview and placing an order from it, the self-operated orders (list, detail, cancel, confirm the
 * receipt, delete, logistics), the mall's home page, the shops (a user follows or unfollows one) and
 * the claiming of the mall's coupons (once each per user). Goods, stores and stock come from
 * seed/mall.json; placing an order takes the goods out of the cart and the stock, and an order stays
 * unpaid until its time to pay runs out (then it is cancelled).
 */
class MallRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("mall")
    private val type = object : TypeToken<List<MutableMap<String, Any?>>>() {}.type
    private val stores: List<Map<String, Any?>> = server.gson.fromJson(seed.get("stores"), type)
    private val products: List<Map<String, Any?>> = server.gson.fromJson(seed.get("products"), type)
    private val coupons: List<Map<String, Any?>> = server.gson.fromJson(seed.get("coupons"), type)
    private val stock = ConcurrentHashMap<Long, Int>()
    private val carts = ConcurrentHashMap<String, MutableList<Line>>()
    private val orders = ConcurrentHashMap<String, MutableList<Order>>()
    private val nextOrder = AtomicInteger(5000)
    private val payMillis = seed.get("payMinutes").asLong * 60_000
    /** store id -> the users who follow it; coupon id -> the users who claimed it. */
    private val followers = ConcurrentHashMap<Long, MutableSet<String>>()
    private val claimed = ConcurrentHashMap<Long, MutableSet<String>>()

    /** One SKU in a cart or an order. */
    data class Line(val productId: Long, var skuId: Long, var quantity: Int)

    /** A placed order: its lines, totals, address and state (0 unpaid, 1 paid, 2 shipped, 3 done, 4 cancelled). */
    class Order(val id: Int, val orderNo: String, val storeId: Long, val lines: List<Line>, val amount: BigDecimal,
                val rebate: BigDecimal, val deduction: BigDecimal, val address: Map<String, Any?>?, val created: Long,
                var status: Int, var removed: Boolean = false)

    init {
        products.forEach { p -> skus(p).forEach { stock[long(it["skuId"])] = int(it["stock"]) } }
        val cartType = object : TypeToken<Map<String, List<Line>>>() {}.type
        server.gson.fromJson<Map<String, List<Line>>>(seed.get("carts"), cartType).forEach { (user, lines) ->
            carts[user] = lines.map { it.copy() }.toMutableList()
        }
        // Orders already shipped or finished, so the receipt, logistics and delete can be tried; sent to the user's first address.
        val users = server.seed("user").getAsJsonArray("users").map { it.asJsonObject }
        seed.getAsJsonObject("orders").entrySet().forEach { (user, list) ->
            val address = users.firstOrNull { it.get("id").asString == user }?.getAsJsonArray("addresses")?.firstOrNull()
                ?.let { server.gson.fromJson<Map<String, Any?>>(it, object : TypeToken<Map<String, Any?>>() {}.type) }
            orders[user] = list.asJsonArray.map { it.asJsonObject }.map { o ->
                val lines = server.gson.fromJson<List<Line>>(o.get("lines"), object : TypeToken<List<Line>>() {}.type)
                Order(o.get("id").asInt, "XT${o.get("id").asInt}", o.get("storeId").asLong, lines, total(lines, "price"),
                    total(lines, "rebate"), BigDecimal.ZERO.setScale(2), address, System.currentTimeMillis(), o.get("status").asInt)
            }.toMutableList()
        }
    }

    private fun long(v: Any?) = (v as? Number)?.toLong() ?: v.toString().toDouble().toLong()
    private fun int(v: Any?) = (v as? Number)?.toInt() ?: v.toString().toDouble().toInt()
    private fun money(v: Any?) = BigDecimal(v.toString()).setScale(2, RoundingMode.HALF_UP)

    @Suppress("UNCHECKED_CAST")
    private fun skus(p: Map<String, Any?>) = p["skus"] as List<Map<String, Any?>>
    private fun product(id: Long) = products.firstOrNull { long(it["productId"]) == id }
    private fun sku(skuId: Long) = products.firstNotNullOfOrNull { p -> skus(p).firstOrNull { long(it["skuId"]) == skuId }?.let { p to it } }
    private fun store(id: Long) = stores.first { long(it["storeId"]) == id }
    private fun cart(call: Call) = carts.getOrPut(call.userId()) { ArrayList() }
    private fun ids(text: String?) = text.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()

    /** A line can be bought while its SKU is known and in stock. */
    private fun valid(line: Line) = sku(line.skuId) != null && (stock[line.skuId] ?: 0) > 0

    private fun lineView(line: Line): Map<String, Any?> {
        val (p, s) = sku(line.skuId) ?: (product(line.productId) to null)
        return mapOf("productId" to line.productId, "skuId" to line.skuId, "quantity" to line.quantity,
            "title" to p?.get("title"), "imageUrl" to p?.get("imageUrl"), "skuName" to s?.get("skuName"),
            "price" to s?.get("price"), "flagInfo" to if (s == null) "商品已下架" else "库存不足")
    }

    private fun total(lines: List<Line>, key: String) = lines.fold(BigDecimal.ZERO.setScale(2)) { sum, l ->
        val (p, s) = sku(l.skuId)!!
        sum + money(if (key == "price") s["price"] else p["rebate"]) * BigDecimal(l.quantity)
    }

    /** The cart by store, the lines that can't be bought, and the totals of the checked SKUs (all of them with allCheck 1). */
    fun listByCart(call: Call): Any {
        val lines = cart(call)
        val checked = if (call.int("allCheck", 0) == 1) lines.filter(::valid) else ids(call.opt("skuIds")).let { s -> lines.filter { valid(it) && it.skuId in s } }
        val storeList = lines.filter(::valid).groupBy { long(sku(it.skuId)!!.first["storeId"]) }.map { (storeId, ls) ->
            val st = store(storeId)
            mapOf("storeId" to storeId, "storeName" to st["storeName"], "storeIcon" to st["storeIcon"], "skusList" to ls.map(::lineView))
        }
        return call.ok(mapOf("storeList" to storeList, "unableList" to lines.filterNot(::valid).map(::lineView),
            "totalAmount" to total(checked, "price").toPlainString(), "rebateAmount" to total(checked, "rebate").toPlainString()))
    }

    fun addCart(call: Call): Any {
        val skuId = call.param("skuId").toLong()
        val quantity = call.param("quantity").toInt()
        val found = sku(skuId) ?: return call.fail(0, "商品不存在")
        if (long(found.first["productId"]) != call.param("productId").toLong()) return call.fail(0, "商品与规格不符")
        val lines = cart(call)
        val line = lines.firstOrNull { it.skuId == skuId }
        val wanted = (line?.quantity ?: 0) + quantity
        if (quantity < 1 || wanted > (stock[skuId] ?: 0)) return call.fail(0, "库存不足")
        if (line == null) lines.add(Line(long(found.first["productId"]), skuId, quantity)) else line.quantity = wanted
        return call.ok(true)
    }

    fun reelectQuantity(call: Call): Any {
        val line = cart(call).firstOrNull { it.skuId == call.param("skuId").toLong() } ?: return call.fail(0, "购物车里没有该商品")
        val quantity = call.param("quantity").toInt()
        if (quantity < 1) return call.fail(0, "数量至少为1")
        if (quantity > (stock[line.skuId] ?: 0)) return call.fail(0, "库存不足")
        line.quantity = quantity
        return call.ok()
    }

    /** Puts another SKU of the same goods in place of one; a SKU already in the cart takes the quantity over. */
    fun reelectCart(call: Call): Any {
        val lines = cart(call)
        val old = lines.firstOrNull { it.skuId == call.param("oldSkuId").toLong() } ?: return call.fail(0, "购物车里没有该商品")
        val newSku = call.param("newSkuId").toLong()
        val found = sku(newSku) ?: return call.fail(0, "规格不存在")
        if (long(found.first["productId"]) != old.productId) return call.fail(0, "商品与规格不符")
        val quantity = call.int("quantity", old.quantity)
        if (quantity > (stock[newSku] ?: 0)) return call.fail(0, "库存不足")
        lines.remove(old)
        val same = lines.firstOrNull { it.skuId == newSku }
        if (same == null) lines.add(Line(old.productId, newSku, quantity)) else same.quantity = minOf(same.quantity + quantity, stock[newSku] ?: 0)
        return call.ok()
    }

    fun removeCart(call: Call): Any {
        val lines = cart(call)
        if (call.int("allCheck", 0) == 1) lines.clear() else ids(call.opt("skuIds")).let { s -> lines.removeIf { it.skuId in s } }
        return call.ok()
    }

    /** The checked SKUs of the cart, or one SKU bought at once with a quantity. */
    private fun chosen(call: Call): List<Line> {
        val skuIds = ids(call.opt("skuIds"))
        val fromCart = cart(call).filter { it.skuId in skuIds && valid(it) }
        if (fromCart.isNotEmpty() || skuIds.size != 1) return fromCart
        val skuId = skuIds.first()
        val found = sku(skuId) ?: return emptyList()
        return listOf(Line(long(found.first["productId"]), skuId, call.int("quantity", 1)))
    }

    /** The caller's chosen address (addressId) or the first one, as the user endpoints keep them. */
    @Suppress("UNCHECKED_CAST")
    private fun address(call: Call): Map<String, Any?>? {
        val list = ((server.answer("address/getUserAddress", call) as? Map<String, Any?>)?.get("data") as? List<Map<String, Any?>>).orEmpty()
        val id = call.opt("addressId")?.toLongOrNull()
        return list.firstOrNull { id != null && long(it["id"]) == id } ?: list.firstOrNull()
    }

    private fun coupon(call: Call, amount: BigDecimal) =
        coupons.firstOrNull { long(it["couponId"]) == call.opt("couponId")?.toLongOrNull() && amount >= money(it["minAmount"]) }

    /** The caller's points, as the user endpoints keep them in the asset. */
    @Suppress("UNCHECKED_CAST")
    private fun credits(call: Call): Int =
        (((server.answer("asset/getUserAsset", call) as? Map<String, Any?>)?.get("data") as? Map<String, Any?>)?.get("credits"))
            ?.toString()?.toDoubleOrNull()?.toInt() ?: 0

    /** What points can take off: 1 yuan per 100 points, at most a tenth of the amount. */
    private fun creditsOff(call: Call, amount: BigDecimal) =
        minOf(BigDecimal(credits(call)).divide(BigDecimal(100)), amount.divide(BigDecimal.TEN)).setScale(2, RoundingMode.DOWN)

    /** The coupon's money (if the amount reaches it) plus the points' when useCredits is 1. */
    private fun deduction(call: Call, amount: BigDecimal): BigDecimal {
        val off = coupon(call, amount)?.let { money(it["couponMoney"]) } ?: BigDecimal.ZERO
        return off + if (call.int("useCredits", 0) == 1) creditsOff(call, amount) else BigDecimal.ZERO
    }

    fun confirmCart(call: Call): Any {
        val lines = chosen(call)
        if (lines.isEmpty()) return call.fail(0, "请选择商品")
        val amount = total(lines, "price")
        val storeList = lines.groupBy { long(sku(it.skuId)!!.first["storeId"]) }.map { (storeId, ls) ->
            mapOf("storeId" to storeId, "storeName" to store(storeId)["storeName"], "mode" to "快递 免邮",
                "storeTkmoney" to total(ls, "rebate"), "storeAmount" to total(ls, "price"), "quantity" to ls.sumOf { it.quantity },
                "skusList" to ls.map { lineView(it) + ("price" to money(sku(it.skuId)!!.second["price"])) })
        }
        return call.ok(mapOf("address" to address(call), "cartView" to mapOf("storeList" to storeList),
            "totalAmount" to (amount - deduction(call, amount)), "rebateAmount" to total(lines, "rebate"),
            "creditsInfo" to "可用${credits(call)}积分抵扣${creditsOff(call, amount)}元", "couponList" to coupons.filter { amount >= money(it["minAmount"]) }))
    }

    /** Places one order per store from the chosen SKUs, takes them out of the stock and the cart; each stays unpaid. */
    fun createOrder(call: Call): Any {
        val lines = chosen(call)
        if (lines.isEmpty()) return call.fail(0, "请选择商品")
        val address = address(call) ?: return call.fail(0, "请选择收货地址")
        if (lines.any { it.quantity > (stock[it.skuId] ?: 0) }) return call.fail(0, "库存不足")
        lines.forEach { stock.merge(it.skuId, -it.quantity, Int::plus) }
        val skuIds = lines.map { it.skuId }.toSet()
        cart(call).removeIf { it.skuId in skuIds }
        val amount = total(lines, "price")
        val off = deduction(call, amount)
        val now = System.currentTimeMillis()
        val placed = lines.groupBy { long(sku(it.skuId)!!.first["storeId"]) }.map { (storeId, ls) ->
            val id = nextOrder.incrementAndGet()
            Order(id, "XT$now$id", storeId, ls.map { it.copy() }, total(ls, "price"), total(ls, "rebate"),
                if (storeId == long(sku(lines.first().skuId)!!.first["storeId"])) off else BigDecimal.ZERO, address, now, 0)
        }
        orders.getOrPut(call.userId()) { ArrayList() }.addAll(placed)
        server.log("order ${placed.joinToString { it.orderNo }} placed, unpaid")
        return call.ok(mapOf("orderNo" to placed.first().orderNo, "totalAmount" to (amount - off), "overTime" to payMillis, "expireMillis" to payMillis))
    }

    /** The caller's orders, an unpaid one past its time cancelled first. */
    private fun orders(call: Call): List<Order> = orders.getOrPut(call.userId()) { ArrayList() }.onEach {
        if (it.status == 0 && System.currentTimeMillis() - it.created > payMillis) {
            it.status = 4
            it.lines.forEach { l -> stock.merge(l.skuId, l.quantity, Int::plus) }
        }
    }.filterNot { it.removed }

    private fun order(call: Call) = orders(call).firstOrNull { it.id == call.param("orderId").toInt() } ?: throw Call.Refused(0, "订单不存在")

    private val statusNames = listOf("待付款", "待发货", "待收货", "已完成", "已取消")

    private fun orderView(o: Order) = mapOf("orderId" to o.id, "orderNo" to o.orderNo, "storeId" to o.storeId.toString(),
        "storeName" to store(o.storeId)["storeName"], "orderStatusCode" to o.status, "orderStatusName" to statusNames[o.status],
        "actuallyAmount" to (o.amount - o.deduction).toPlainString(), "total" to o.lines.sumOf { it.quantity }.toString(),
        "productList" to o.lines.map { l -> lineView(l).let { it + mapOf("total" to l.quantity.toString(), "specs" to it["skuName"], "finalPrice" to it["price"]) } })

    /** The list of one state (orderStatus 0 unpaid, 1 unshipped, 2 unreceived, as the order's status; none: all). */
    fun orderList(call: Call): Any {
        val state = call.opt("orderStatus")?.toIntOrNull()
        return call.ok(call.page(orders(call).filter { state == null || it.status == state }.sortedByDescending { it.id }.map(::orderView)))
    }

    fun orderDetail(call: Call): Any {
        val o = order(call)
        val a = o.address
        return call.ok(orderView(o) + mapOf("orderId" to o.id.toString(), "payableAmount" to o.amount.toPlainString(),
            "cashDeduction" to o.deduction.toPlainString(), "freight" to "0.00", "cashback" to o.rebate.toPlainString(),
            "createdTime" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(o.created)),
            "payRemainedTime" to if (o.status == 0) maxOf(0, payMillis - (System.currentTimeMillis() - o.created)) else 0,
            "acceptGoodsRemainedTime" to if (o.status == 2) "还剩7天自动确认" else "", "channelName" to if (o.status in 1..3) "支付宝" else "",
            "acceptAddress" to a?.let { mapOf("receiver" to it["receiver"], "phone" to it["phone"],
                "allAddressInfo" to "${it["province"]}${it["city"]}${it["area"]}${it["detailed"]}") }))
    }

    /** Only an unpaid order can be cancelled; its goods go back to the stock. */
    fun cancelOrder(call: Call): Any {
        val o = order(call)
        if (o.status != 0) return call.fail(0, "该订单不能取消")
        o.status = 4
        o.lines.forEach { stock.merge(it.skuId, it.quantity, Int::plus) }
        return call.ok()
    }

    fun confirmReceipt(call: Call): Any {
        val o = order(call)
        if (o.status != 2) return call.fail(0, "该订单不能确认收货")
        o.status = 3
        return call.ok()
    }

    /** Only a finished or cancelled order can be deleted. */
    fun removeOrder(call: Call): Any {
        val o = order(call)
        if (o.status < 3) return call.fail(0, "该订单不能删除")
        o.removed = true
        return call.ok()
    }

    fun logistics(call: Call): Any {
        val o = order(call)
        if (o.status !in 2..3) return call.fail(0, "暂无物流信息")
        val l = seed.getAsJsonObject("logistics")
        val trace = l.getAsJsonArray("trace").map { it.asString }
        return call.ok(mapOf("logisticsNo" to "SF${o.orderNo.takeLast(10)}", "logisticsVendor" to l.get("logisticsVendor").asString,
            "expressTrace" to trace.reversed().mapIndexed { i, t -> mapOf("acceptStation" to t, "acceptTime" to "第${trace.size - i}站") }))
    }

    fun homePage(call: Call): Any = call.ok(server.gson.fromJson(seed.get("homePage"), Map::class.java))

    private fun shop(call: Call) = stores.firstOrNull { long(it["storeId"]) == call.param("shopId").toLong() } ?: throw Call.Refused(0, "店铺不存在")
    private fun fans(id: Long) = followers.computeIfAbsent(id) { ConcurrentHashMap.newKeySet() }

    fun shopDetail(call: Call): Any {
        val store = shop(call)
        val id = long(store["storeId"])
        return call.ok(mapOf("id" to id, "name" to store["storeName"], "logo" to store["storeIcon"],
            "followNum" to fans(id).size.toString(), "follow" to (call.userId() in fans(id))))
    }

    /** Follows the shop, or unfollows it when the user follows it already. */
    fun followShop(call: Call): Any {
        val fans = fans(long(shop(call)["storeId"]))
        if (!fans.remove(call.userId())) fans.add(call.userId())
        return call.ok()
    }

    /** The mall's coupons for one goods (they hold for every goods), each marked if this user may still claim it. */
    fun mallCoupons(call: Call): Any {
        product(call.param("productId").toLong()) ?: return call.fail(0, "商品不存在")
        val user = call.userId()
        return call.ok(coupons.map { c ->
            val id = long(c["couponId"])
            val taken = user in claimed.computeIfAbsent(id) { ConcurrentHashMap.newKeySet() }
            mapOf("id" to id, "name" to c["couponName"], "calAmount" to c["couponMoney"], "fullAmount" to c["minAmount"],
                "limitCount" to 1, "receivedCount" to if (taken) 1 else 0, "canReceive" to !taken,
                "canNotReceiveMsg" to if (taken) "您已领取过该优惠券" else null)
        })
    }

    fun receiveCoupon(call: Call): Any {
        val id = call.param("couponId").toLong()
        coupons.firstOrNull { long(it["couponId"]) == id } ?: return call.fail(0, "优惠券不存在")
        if (!claimed.computeIfAbsent(id) { ConcurrentHashMap.newKeySet() }.add(call.userId())) return call.fail(0, "您已领取过该优惠券")
        return call.ok()
    }

    companion object {
        fun install(server: StubServer) {
            val r = MallRoutes(server)
            server.route("mall/cart/listByCart", r::listByCart)
            server.route("mall/cart/addCart", r::addCart)
            server.route("mall/cart/reelectQuantity", r::reelectQuantity)
            server.route("mall/cart/reelectCart", r::reelectCart)
            server.route("mall/cart/removeCart", r::removeCart)
            server.route("mall/cart/confirmCart", r::confirmCart)
            server.route("mall/order/create", r::createOrder)
            server.route("mall/order/list", r::orderList)
            server.route("mall/order/detail", r::orderDetail)
            server.route("mall/order/cancel", r::cancelOrder)
            server.route("mall/order/confirm", r::confirmReceipt)
            server.route("mall/order/remove", r::removeOrder)
            server.route("mall/order/logistics", r::logistics)
            server.route("mall/homePage/getHomePageInfo", r::homePage)
            server.route("mall/shop/getShopDetail", r::shopDetail)
            server.route("mall/shop/follow", r::followShop)
            server.route("mall/coupon/list", r::mallCoupons)
            server.route("mall/coupon/receive", r::receiveCoupon)
        }
    }
}
