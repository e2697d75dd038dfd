package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The goods endpoints of the stub backend (GoodsApi): the self-operated categories, their goods
 * (filtered by category, store and store category, sorted, paged) and a goods' attributes and SKUs,
 * read from the mall's own products (seed/mall.json); the cross-border home page, category goods
 * and detail; the member goods' detail and its order (the goods last read by the caller, stock taken
 * on ordering); the cashier's signed order and payment state for these and the mall's orders; and a
 * goods' or store's share card. The mall goods' detail (its SKUs' stock, the mall's coupons); the
 * catalog's video goods, flash-sale slots and brands (by category, with their goods). Seeded from
 * seed/goods.json.
 */
class GoodsRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("goods")
    private val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
    private val mall: JsonObject = server.seed("mall")
    private val products: List<Map<String, Any?>> = server.gson.fromJson(mall.get("products"), type)
    private val stores: List<Map<String, Any?>> = server.gson.fromJson(mall.get("stores"), type)
    private val categories: List<Map<String, Any?>> = server.gson.fromJson(seed.get("xtCategories"), type)
    private val xtGoods: List<Map<String, Any?>> = server.gson.fromJson(seed.get("xtGoods"), type)
    private val haitao = seed.getAsJsonObject("haitao")
    private val htFirst: List<Map<String, Any?>> = server.gson.fromJson(haitao.get("firstCategories"), type)
    private val htSecond: List<Map<String, Any?>> = server.gson.fromJson(haitao.get("secondCategories"), type)
    private val htGoods: List<Map<String, Any?>> = server.gson.fromJson(haitao.get("goods"), type)
    private val htBanners: List<Map<String, Any?>> = server.gson.fromJson(haitao.get("banners"), type)
    private val vipGoods: List<Map<String, Any?>> = server.gson.fromJson(seed.get("vipGoods"), type)
    private val vipStock = ConcurrentHashMap(vipGoods.associate { long(it["id"]) to (it["inventory"] as Number).toInt() } +
        htGoods.associate { long(it["goodsId"]) to (it["store"] as Number).toInt() })
    /** The users who passed the real-name certification that cross-border orders ask for. */
    private val certified: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** user id -> the member goods that user last opened to order (vipGoodsDetailByParams). */
    private val pending = ConcurrentHashMap<String, Long>()
    private val nextOrder = AtomicInteger(1)
    /** Member goods orders placed here, unpaid: order number -> the user and the amount. */
    private val placed = ConcurrentHashMap<String, Pair<String, Double>>()
    private val home = HomeRoutes(server)
    private val goodsCoupons: List<Map<String, Any?>> = server.gson.fromJson(server.seed("search").get("coupons"), type)
    private val mallCoupons: List<Map<String, Any?>> = server.gson.fromJson(mall.get("coupons"), type)
    private val brands: List<Map<String, Any?>> = server.gson.fromJson(seed.get("brands"), type)
    private val brandCategories: List<Map<String, Any?>> = server.gson.fromJson(seed.get("brandCategories"), type)

    private fun long(v: Any?) = (v as Number).toLong()
    private fun num(v: Any?) = v.toString().toDouble()

    @Suppress("UNCHECKED_CAST")
    private fun list(m: Map<String, Any?>, key: String) = m[key] as List<Map<String, Any?>>

    private fun product(id: Long) = products.first { long(it["productId"]) == id }

    private fun categoryView(c: Map<String, Any?>) = mapOf("id" to long(c["id"]), "name" to c["name"], "iconUrl" to c["iconUrl"])

    fun firstCategories(call: Call): Any = call.ok(categories.map { categoryView(it) + ("childsCategorys" to list(it, "children").map(::categoryView)) })

    /** A first-level category's sub-categories and banners. */
    fun secondCategory(call: Call): Any {
        val id = call.param("categoryId").toLong()
        val c = categories.firstOrNull { long(it["id"]) == id } ?: return call.fail(0, "分类不存在")
        return call.ok(mapOf("backCategortViews" to list(c, "children").map(::categoryView), "slideshowViews" to c["banners"]))
    }

    /** The category's parent and its own id, so a first-level id also takes its sub-categories' goods. */
    private fun inCategory(g: Map<String, Any?>, id: Long): Boolean {
        val own = long(g["categoryId"])
        return own == id || categories.any { long(it["id"]) == id && list(it, "children").any { c -> long(c["id"]) == own } }
    }

    private fun price(p: Map<String, Any?>) = list(p, "skus").minOf { num(it["price"]) }

    /** sortType: DEFAULT, PRICE_ASC/DESC, SOLD_ASC/DESC (sales), INCOME_ASC/DESC (rebate). */
    fun goodsList(call: Call): Any {
        var list = xtGoods.filter { g -> call.opt("backCategoryId")?.toLongOrNull()?.let { inCategory(g, it) } ?: true }
            .filter { g -> call.opt("storeId")?.toLongOrNull()?.let { it == long(product(long(g["productId"]))["storeId"]) } ?: true }
            .filter { g -> call.opt("storeFontCategoryId")?.toLongOrNull()?.let { it == long(g["storeCategoryId"]) } ?: true }
        val p = { g: Map<String, Any?> -> product(long(g["productId"])) }
        list = when (call.opt("sortType")) {
            "PRICE_ASC" -> list.sortedBy { price(p(it)) }
            "PRICE_DESC" -> list.sortedByDescending { price(p(it)) }
            "SOLD_ASC" -> list.sortedBy { num(it["sales"]) }
            "SOLD_DESC" -> list.sortedByDescending { num(it["sales"]) }
            "INCOME_ASC" -> list.sortedBy { num(p(it)["rebate"]) }
            "INCOME_DESC" -> list.sortedByDescending { num(p(it)["rebate"]) }
            else -> list
        }
        return call.ok(call.page(list).map { g ->
            val prod = p(g)
            mapOf("id" to long(prod["productId"]), "storeId" to long(prod["storeId"]), "title" to prod["title"],
                "imageUrl" to prod["imageUrl"], "price" to "%.2f".format(price(prod)), "originPrice" to g["originPrice"],
                "productAD" to prod["title"], "normalTkmoney" to prod["rebate"], "coupon" to null,
                "storeName" to stores.first { long(it["storeId"]) == long(prod["storeId"]) }["storeName"])
        })
    }

    /** A self-operated goods' detail: the cheapest SKU's price, the stock of all its SKUs, its store. */
    fun xtGoodsDetail(call: Call): Any {
        val id = call.param("goodsId").toLong()
        val g = xtGoods.firstOrNull { long(it["productId"]) == id } ?: return call.fail(0, "商品不存在")
        val p = product(id)
        val store = stores.first { long(it["storeId"]) == long(p["storeId"]) }
        return call.ok(mapOf("id" to id, "type" to 1, "title" to p["title"], "subTitle" to p["title"], "price" to "%.2f".format(price(p)),
            "originPrice" to g["originPrice"], "stockNum" to list(p, "skus").sumOf { num(it["stock"]).toInt() },
            "imageUrls" to listOf(p["imageUrl"]), "awardInfo" to mapOf("awardBuy" to p["rebate"]), "isFavorite" to false,
            "storeInfo" to mapOf("storeId" to long(store["storeId"]), "storeName" to store["storeName"], "storeLogoUrl" to store["storeIcon"])))
    }

    /** Attributes are read from the SKU names (one word an attribute, in attrNames' order); each SKU names its values' ids. */
    fun sku(call: Call): Any {
        val id = call.param("goodsId").toLong()
        val g = xtGoods.firstOrNull { long(it["productId"]) == id } ?: return call.fail(0, "商品不存在")
        val skus = list(product(id), "skus")
        val names = (g["attrNames"] as List<*>).map { it.toString() }
        val values = names.indices.map { i -> skus.map { it["skuName"].toString().split(' ')[i] }.distinct() }
        fun valueId(i: Int, v: String) = (i + 1) * 100 + values[i].indexOf(v)
        val attrs = names.mapIndexed { i, n ->
            mapOf("attrkeyId" to i + 1, "attrkeyName" to n, "attrvalues" to values[i].map { mapOf("attrvalueId" to valueId(i, it), "attrvalueName" to it) })
        }
        val stocks = skus.map { s ->
            val words = s["skuName"].toString().split(' ')
            mapOf("id" to long(s["skuId"]), "goodsId" to id, "attrvalueGroup" to words.mapIndexed { i, w -> valueId(i, w) },
                "skuCode" to long(s["skuId"]).toString(), "name" to s["skuName"], "imageUrl" to product(id)["imageUrl"],
                "price" to s["price"], "originPrice" to g["originPrice"], "stockNum" to long(s["stock"]).toString())
        }
        return call.ok(mapOf("skus" to stocks, "attrs" to attrs))
    }

    private fun htItem(g: Map<String, Any?>) = mapOf(
        "goodsId" to long(g["goodsId"]), "goodsName" to g["goodsName"], "defaultPic" to "", "countryName" to g["countryName"],
        "shipped" to "${g["countryName"]}直邮", "discount" to "%.1f".format(num(g["salePrice"]) * 10 / num(g["marketPrice"])),
        "salePrice" to g["salePrice"], "normalTkmoney" to g["normalTkmoney"], "upgradeTkmoney" to g["upgradeTkmoney"], "orderId" to null)

    private fun parentOf(g: Map<String, Any?>) = htSecond.first { it["catId"] == g["secondCatId"] }["parent"]

    fun haitaoHomepage(call: Call): Any = call.ok(mapOf("bannerList" to htBanners, "jtFirstCateList" to htFirst, "jtSecondCateList" to htSecond))

    /** A first-level category's goods, or only one sub-category's when secondCatId is given. */
    fun haitaoGoodsList(call: Call): Any {
        val first = call.param("firstCatId")
        val second = call.opt("secondCatId")?.takeIf { it.isNotEmpty() }
        val list = htGoods.filter { parentOf(it) == first && (second == null || it["secondCatId"] == second) }
        return call.ok(mapOf("goodsList" to call.page(list).map(::htItem), "bannerList" to htBanners))
    }

    fun haitaoCategoryGoods(call: Call): Any {
        val id = call.param("categoryId")
        return call.ok(mapOf("goodsList" to call.page(htGoods.filter { it["secondCatId"] == id }).map(::htItem), "bannerList" to htBanners))
    }

    fun haitaoDetail(call: Call): Any {
        val id = call.param("id").toLong()
        val g = htGoods.firstOrNull { long(it["goodsId"]) == id } ?: return call.fail(0, "商品不存在")
        return call.ok(mapOf("goodsId" to id, "countryName" to g["countryName"], "goodsName" to g["goodsName"],
            "marketPrice" to g["marketPrice"], "salePrice" to g["salePrice"], "imgUrls" to listOf(""), "intros" to g["intros"],
            "upgradeTkmoney" to g["upgradeTkmoney"], "normalTkmoney" to g["normalTkmoney"], "tkmoney" to g["normalTkmoney"],
            "store" to (g["store"] as Number).toInt(), "shareTkmoney" to g["normalTkmoney"], "getCouponeInfo" to couponsOf(id)))
    }

    /** A member goods, or a cross-border one as the confirm screens read it (type 3, its tax and the caller's certification). */
    private fun orderable(call: Call, id: Long): Map<String, Any?>? = vipGoods.firstOrNull { long(it["id"]) == id }
        ?.let { g -> g + mapOf("prodId" to long(g["prodId"]), "type" to (g["type"] as Number).toInt(), "credits" to (g["credits"] as Number).toInt()) }
        ?: htGoods.firstOrNull { long(it["goodsId"]) == id }?.let { g -> mapOf("prodId" to id, "title" to g["goodsName"],
            "price" to g["marketPrice"], "realPrice" to g["salePrice"], "prodPic" to "", "description" to g["countryName"], "type" to 3,
            "dutyFree" to "0.00", "realAuth" to if (call.userId() in certified) 1 else 0) }

    /** The names of the coupons (seed/search.json) that one goods takes, or null when none does. */
    private fun couponsOf(goodsId: Long): String? = goodsCoupons.filter { c -> (c["goods"] as List<*>).any { long(it) == goodsId } }
        .joinToString(" ") { it["couponName"].toString() }.ifEmpty { null }

    /** A mall goods' detail: its lowest SKU price, the stock of all its SKUs and the mall's coupons. */
    fun mallDetail(call: Call): Any {
        val id = call.param("goodsId").toLong()
        val prod = products.firstOrNull { long(it["productId"]) == id } ?: return call.fail(0, "商品不存在")
        val g = xtGoods.firstOrNull { long(it["productId"]) == id }
        return call.ok(mapOf("id" to id, "title" to prod["title"], "labal" to "自营", "price" to "%.2f".format(price(prod)),
            "originPrice" to g?.get("originPrice"), "deliveryAddress" to stores.first { long(it["storeId"]) == long(prod["storeId"]) }["storeName"],
            "freightPrice" to "0.00", "stockNum" to list(prod, "skus").sumOf { (it["stock"] as Number).toInt() }, "lights" to prod["title"],
            "imageUrls" to listOf(prod["imageUrl"]), "desc" to listOf(mapOf("imageUrl" to prod["imageUrl"], "width" to 750, "height" to 750)),
            "coupons" to mallCoupons.map { it["couponName"] }))
    }

    /** The catalog's goods that have a video, paged. */
    fun videoGoods(call: Call): Any = call.ok(mapOf("goodsList" to call.page(home.goods.filter { it["video"] == true }).map(home::goodsItem)))

    /** The flash-sale slots: those of the home page's flash-sale block. */
    fun spikeTimeLine(call: Call): Any = call.ok(server.gson.fromJson(server.seed("home").getAsJsonObject("ads").get("flashTimes"), Any::class.java))

    /** One slot's goods (spikeId is the slot's type), paged. */
    fun spikeGoods(call: Call): Any {
        val ids = (seed.getAsJsonObject("spikeGoods").getAsJsonArray(call.param("spikeId")) ?: return call.fail(0, "没有这个场次")).map { it.asLong }
        return call.ok(call.page(home.goods.filter { long(it["goodsId"]) in ids }).map(home::goodsItem))
    }

    fun brandCategories(call: Call): Any = call.ok(mapOf("cateList" to brandCategories))

    /** A brand with its goods from the catalog. */
    private fun brandView(b: Map<String, Any?>) = b - "cateId" - "goods" + mapOf("brandId" to long(b["brandId"]), "storeId" to (b["storeId"] as Number?)?.toLong(),
        "items" to (b["goods"] as List<*>).mapNotNull { id -> home.goods.firstOrNull { long(it["goodsId"]) == long(id) }?.let(home::goodsItem) })

    /** A brand category's brands, paged. */
    fun brandGoods(call: Call): Any {
        val cateId = call.param("cateId").toLong()
        return call.ok(mapOf("brandInfoList" to call.page(brands.filter { long(it["cateId"]) == cateId }).map(::brandView)))
    }

    fun brandDetail(call: Call): Any {
        val id = call.param("brandId").toLong()
        return call.ok(brandView(brands.firstOrNull { long(it["brandId"]) == id } ?: return call.fail(0, "品牌不存在")))
    }

    /** With a type, the goods becomes the caller's order to place; a logged-in caller gets the coupons they hold for it (the confirm screen's pick). */
    fun vipGoodsDetail(call: Call): Any {
        val id = call.param("id").toLong()
        val g = orderable(call, id) ?: return call.fail(0, "商品不存在")
        if (call.opt("type") != null) pending[call.userId()] = id
        return call.ok(g + mapOf("id" to id, "inventory" to vipStock[id],
            "productCouponList" to if (server.sessions.userOf(call.token) == null) null else claimedCoupons(call, id)))
    }

    /** The caller's claimed coupons (coupon/queryUserCoupon) that the goods takes. */
    private fun claimedCoupons(call: Call, goodsId: Long): List<Map<String, Any?>> {
        val mine = server.answer("coupon/queryUserCoupon", Call(server, call.path, mapOf("pageSize" to "100"), "", call.token)) as Map<*, *>
        return (mine["data"] as List<*>).map { it as Map<*, *> }.filter { c ->
            goodsCoupons.any { long(it["id"]) == long(c["id"]) && (it["goods"] as List<*>).any { g -> long(g) == goodsId } }
        }.map { c -> mapOf("id" to c["id"], "couponName" to c["couponName"], "couponMoney" to c["couponMoney"], "couponDetail" to c["couponDetail"],
            "couponType" to c["couponType"].toString(), "couponUseTime" to c["couponUseTime"]) }
    }

    /** A name and an 18-character identity number (17 digits, then a digit or X) certify the caller. */
    fun realNameAuth(call: Call): Any {
        if (call.param("realName").isBlank() || !Regex("\\d{17}[\\dXx]").matches(call.param("identityNo"))) return call.fail(0, "请填写正确的姓名和身份证号")
        certified.add(call.userId())
        return call.ok()
    }

    /** Places the caller's pending member (or certified cross-border) goods order: quantity within stock, payable for 30 minutes. */
    fun vipCreateOrder(call: Call): Any {
        val id = pending[call.userId()] ?: return call.fail(0, "请先选择商品")
        val quantity = call.param("quantity").toInt()
        if (call.param("addressId").toInt() <= 0) return call.fail(0, "请填写收货地址")
        val g = orderable(call, id)!!
        if (g["realAuth"] == 0) return call.fail(0, "请先完成实名认证")
        var taken = false
        if (quantity > 0) vipStock.computeIfPresent(id) { _, n -> if (n >= quantity) { taken = true; n - quantity } else n }
        if (!taken) return call.fail(0, "库存不足")
        pending.remove(call.userId())
        val minutes = 30L * 60_000
        val orderNo = "VIP%06d".format(nextOrder.getAndIncrement())
        placed[orderNo] = call.userId() to num(g["realPrice"]) * quantity
        return call.ok(mapOf("orderNo" to orderNo, "overTime" to minutes,
            "totalAmount" to num(g["realPrice"]) * quantity, "expireMillis" to minutes))
    }

    /** The caller's order of that number and its state: a member goods order placed here, or one of the mall's. */
    @Suppress("UNCHECKED_CAST")
    private fun payable(call: Call): Pair<String, Any?>? {
        val no = call.param("orderNo")
        placed[no]?.takeIf { it.first == call.userId() }?.let { return "待付款" to "%.2f".format(it.second) }
        val mall = server.answer("mall/order/list", Call(server, "mall/order/list", mapOf("pageSize" to "1000"), "", call.token)) as Map<String, Any?>
        val o = (mall["data"] as? List<Map<String, Any?>>)?.firstOrNull { it["orderNo"] == no } ?: return null
        return o["orderStatusName"].toString() to o["actuallyAmount"]
    }

    /** The order string handed to Alipay (the app sorts its keys); only an unpaid order has one. */
    fun paySignature(call: Call): Any {
        val (state, amount) = payable(call) ?: return call.fail(0, "订单不存在")
        if (state != "待付款") return call.fail(0, "该订单不是待付款订单")
        val no = call.param("orderNo")
        return call.ok(mapOf("payParam" to server.gson.toJson(mapOf("out_trade_no" to no, "total_amount" to amount,
            "subject" to "订单$no", "product_code" to "QUICK_MSECURITY_PAY", "timeout_express" to "30m"))))
    }

    /** The order's payment state, in words (msg), as the cashier shows it when the user leaves. */
    fun payOrder(call: Call): Any {
        val (state, _) = payable(call) ?: return call.fail(0, "订单不存在")
        return call.ok() + ("msg" to if (state == "待付款") "订单未支付" else "订单$state")
    }

    /** goodsType 3 a cross-border goods, 5 with shareType 3 a store (the shop page's share), else a self-operated goods; the link carries the sharer's code. */
    fun share(call: Call): Any {
        val user = call.userId()
        val id = call.param("shareId").toLong()
        val (title, price) = when {
            call.opt("goodsType") == "3" -> htGoods.firstOrNull { long(it["goodsId"]) == id }?.let { it["goodsName"] to it["salePrice"] }
            call.opt("goodsType") == "5" && call.opt("shareType") == "3" -> stores.firstOrNull { long(it["storeId"]) == id }?.let { it["storeName"] to null }
            else -> products.firstOrNull { long(it["productId"]) == id }?.let { it["title"] to "%.2f".format(price(it)) }
        } ?: return call.fail(0, "商品不存在")
        val link = "http://127.0.0.1/share/${call.opt("goodsType")}/$id?u=$user"
        return call.ok(mapOf("title" to title, "shortTitle" to title, "itemPrice" to price, "itemEndPrice" to price,
            "itemQRCode" to link, "appDownloadUrl" to link, "userCode" to "XT$user", "shareContent" to "$title\n$link",
            "miniTitle" to title, "miniUrl" to link, "miniDesc" to title))
    }

    companion object {
        fun install(server: StubServer) {
            val r = GoodsRoutes(server)
            server.route("xt/firstCategories", r::firstCategories)
            server.route("xt/secondCategory", r::secondCategory)
            server.route("xt/goodsList", r::goodsList)
            server.route("xt/goodsSku", r::sku)
            server.route("xt/getGoodsDetail", r::xtGoodsDetail)
            server.route("pay/getPaySignature", r::paySignature)
            server.route("pay/getPayOrder", r::payOrder)
            server.route("haitao/homepage", r::haitaoHomepage)
            server.route("haitao/goodsList", r::haitaoGoodsList)
            server.route("haitao/categoryGoods", r::haitaoCategoryGoods)
            server.route("haitao/detail", r::haitaoDetail)
            server.route("vip/goodsDetail", r::vipGoodsDetail)
            server.route("xt/createOrder", r::vipCreateOrder)
            server.route("user/realNameAuth", r::realNameAuth)
            server.route("share/goodsShare", r::share)
            server.route("mall/getGoodsDetail", r::mallDetail)
            server.route("goods/getGoodsList", r::videoGoods)
            server.route("spike/getTimeLine", r::spikeTimeLine)
            server.route("spike/getSpikeGoods", r::spikeGoods)
            server.route("brand/getBrandCategory", r::brandCategories)
            server.route("brand/getBrandGoodsList", r::brandGoods)
            server.route("brand/getBrandDetail", r::brandDetail)
        }
    }
}
