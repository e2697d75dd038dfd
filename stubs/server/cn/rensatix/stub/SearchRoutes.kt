package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * The search, share and coupon endpoints of the stub backend (ApiProvider, CouponApi): hot words
 * and banner, keyword suggestions and goods search over the home catalog (platform, coupon-only
 * and sort), a goods' share info, and coupons: a goods' coupons, a coupon's goods, the user's
 * coupons and claiming one (a second claim is refused). Seeded from seed/search.json.
 */
class SearchRoutes(private val server: StubServer, private val home: HomeRoutes) {
    private val seed: JsonObject = server.seed("search")
    private val coupons: List<Map<String, Any?>> = server.gson.fromJson(seed.get("coupons"), object : TypeToken<List<Map<String, Any?>>>() {}.type)
    private val goodsSeed: JsonObject = server.seed("goods")
    private val haitao: List<Map<String, Any?>> = server.gson.fromJson(goodsSeed.getAsJsonObject("haitao").get("goods"), object : TypeToken<List<Map<String, Any?>>>() {}.type)
    private val vip: List<Map<String, Any?>> = server.gson.fromJson(goodsSeed.get("vipGoods"), object : TypeToken<List<Map<String, Any?>>>() {}.type)
    /** user id -> ids of the coupons that user has claimed. */
    private val claimed = ConcurrentHashMap<String, MutableSet<Long>>()

    private fun id(v: Any?): Long = (v as Number).toLong()

    private fun couponGoods(c: Map<String, Any?>): List<Long> = (c["goods"] as List<*>).map { id(it) }

    fun basic(call: Call): Any {
        call.opt("platform")
        return call.ok(mapOf(
            "bannerList" to listOf(server.gson.fromJson(seed.get("banner"), Any::class.java)),
            "hotSearchList" to server.gson.fromJson(seed.get("hotWords"), Any::class.java)
        ))
    }

    /** Titles of the catalog that contain the typed words, at most ten. */
    fun words(call: Call): Any {
        val keyword = call.param("keyword").trim()
        return call.ok(mapOf("wordList" to home.goods.map { it["title"].toString() }.filter { it.contains(keyword, true) }.take(10)))
    }

    /**
     * sort: 0 as listed; 1/2 sales up/down; 3/4 price after coupon up/down; 5/6 commission up/down.
     * couponed 1 keeps only goods with a coupon.
     */
    fun goods(call: Call): Any {
        val keyword = call.param("keyword").trim()
        val platform = call.opt("platform").orEmpty()
        var list = home.goods.filter { it["title"].toString().contains(keyword, true) }
            .filter { platform.isEmpty() || it["platform"] == platform }
        if (call.int("couponed", 0) == 1) list = list.filter { (it["couponAmount"].toString().toDoubleOrNull() ?: 0.0) > 0 }
        list = home.sorted(list, call.int("sort", 0))
        return call.ok(mapOf("goodsList" to call.page(list).map(home::goodsItem)))
    }

    /** What a goods' share poster shows: its prices, picture, a share link and the sharer's invite code; its content's lines are split by '|'. */
    fun shareInfo(call: Call): Any {
        val user = call.userId()
        val goodsId = call.param("shareId").toLong()
        val g = home.goods.firstOrNull { id(it["goodsId"]) == goodsId } ?: return call.fail(0, "商品不存在")
        val link = "http://127.0.0.1/share/${g["platform"]}/$goodsId?u=$user"
        return call.ok(mapOf(
            "title" to g["title"], "shortTitle" to g["title"], "itemPrice" to g["originPrice"], "endPrice" to g["endPrice"],
            "pictUrl" to g["pictUrl"], "normalTkmoney" to g["topTkmoney"], "couponMoney" to g["couponAmount"], "shopType" to g["platform"],
            "smallImages" to listOf(g["pictUrl"]), "itemQRCode" to link, "appDownloadUrl" to link, "userCode" to "XT$user",
            "shareContent" to "${g["title"]}|券后价 ¥${g["endPrice"]}|$link", "tbkPwdContent" to "￥XT$goodsId￥",
            "shareTitle" to g["title"], "shareUrl" to link
        ))
    }

    /** A coupon as the lists read it; couponStatus 0 is a coupon not used yet, which the user's list lets open its goods. */
    private fun couponView(c: Map<String, Any?>, user: String?): Map<String, Any?> = mapOf(
        "id" to id(c["id"]), "couponId" to id(c["id"]), "couponName" to c["couponName"], "couponMoney" to c["couponMoney"],
        "fullAmount" to (c["fullAmount"] as Number).toInt(), "couponDetail" to c["couponDetail"], "couponUseTime" to c["couponUseTime"],
        "couponType" to (c["couponType"] as Number).toInt(), "status" to 1, "couponStatus" to 0,
        "userReceive" to if (user != null && claimed[user]?.contains(id(c["id"])) == true) 1 else 0
    )

    private fun optUser(call: Call): String? = try { call.userId() } catch (e: Call.NotLoggedIn) { null }

    /** The coupons that can be claimed for one goods, each marked if this user holds it. */
    fun goodsCoupons(call: Call): Any {
        val goodsId = call.param("prodId").toLong()
        val user = optUser(call)
        return call.ok(call.page(coupons.filter { goodsId in couponGoods(it) }).map { couponView(it, user) })
    }

    /** The goods one coupon applies to: cross-border goods (type 3) and member goods (their own type), from seed/goods.json. */
    fun couponGoodsList(call: Call): Any {
        val coupon = coupons.firstOrNull { id(it["id"]) == call.param("couponId").toLong() } ?: return call.fail(0, "优惠券不存在")
        val list = haitao.filter { id(it["goodsId"]) in couponGoods(coupon) }.map {
            mapOf("prodId" to id(it["goodsId"]), "title" to it["goodsName"], "prodPic" to "", "price" to it["salePrice"], "type" to 3)
        } + vip.filter { id(it["id"]) in couponGoods(coupon) }.map {
            mapOf("prodId" to id(it["id"]), "title" to it["title"], "prodPic" to it["prodPic"], "price" to it["realPrice"], "type" to id(it["type"]).toInt())
        }
        return call.ok(call.page(list))
    }

    fun userCoupons(call: Call): Any {
        val user = call.userId()
        val mine = claimed[user].orEmpty()
        return call.ok(call.page(coupons.filter { id(it["id"]) in mine }.map { couponView(it, user) }))
    }

    fun receive(call: Call): Any {
        val user = call.userId()
        val couponId = call.param("couponId").toLong()
        val goodsId = call.param("prodId").toLong()
        val coupon = coupons.firstOrNull { id(it["id"]) == couponId } ?: return call.fail(0, "优惠券不存在")
        if (goodsId !in couponGoods(coupon)) return call.fail(0, "该商品不能使用此优惠券")
        if (!claimed.computeIfAbsent(user) { ConcurrentHashMap.newKeySet() }.add(couponId)) return call.fail(0, "您已领取过该优惠券")
        server.log("coupon $couponId claimed by user $user for goods $goodsId")
        return call.ok()
    }

    companion object {
        fun install(server: StubServer) {
            val r = SearchRoutes(server, HomeRoutes(server))
            server.route("search/basic", r::basic)
            server.route("search/words", r::words)
            server.route("search/goods", r::goods)
            server.route("share/shareInfo", r::shareInfo)
            server.route("coupon/getGoodsCoupon", r::goodsCoupons)
            server.route("coupon/queryCouponGoods", r::couponGoodsList)
            server.route("coupon/queryUserCoupon", r::userCoupons)
            server.route("coupon/receiveGoodsCoupon", r::receive)
        }
    }
}
