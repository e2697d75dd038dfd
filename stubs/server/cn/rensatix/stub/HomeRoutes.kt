package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home, mall and member endpoints of the stub backend (ApiProvider): the home tab's labels and
 * sections, its goods feed, the saved H5 links, and each mall platform's ads and goods, paged.
 * The goods' promotion links for the buy buttons and the ads; the splash advertisement and the app's newest version (with their files); the user's favourite goods, kept in memory. Seeded from seed/home.json; the goods catalog there is shared with the search routes.
 */
class HomeRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("home")
    private val ads: JsonObject = seed.getAsJsonObject("ads")
    val goods: List<Map<String, Any?>> = server.gson.fromJson(seed.get("goods"), object : TypeToken<List<Map<String, Any?>>>() {}.type)

    private fun json(name: String): Any? = server.gson.fromJson(ads.get(name), Any::class.java)

    /** Each platform's name, which a goods item carries as its tag. */
    val platformNames = mapOf("TB" to "淘宝", "JD" to "京东", "PD" to "拼多多", "VS" to "唯品会")

    /** A catalog entry in the feed's form (GoodsWithAdsBean / GeneralGoodsBean). */
    fun goodsItem(g: Map<String, Any?>): Map<String, Any?> = mapOf(
        "goodsId" to (g["goodsId"] as Number).toLong(), "title" to g["title"], "pictUrl" to g["pictUrl"],
        "originPrice" to g["originPrice"], "endPrice" to g["endPrice"], "priceLable" to "券后",
        "topTkmoney" to g["topTkmoney"], "couponAmount" to g["couponAmount"], "storeName" to g["storeName"],
        "sellCount" to g["sellCount"], "platform" to g["platform"], "platformLable" to platformNames[g["platform"]],
        "couponUrl" to g["couponUrl"], "videoUrl" to g["videoUrl"]
    )

    fun indexTop(call: Call): Any = call.ok(mapOf(
        "back" to server.gson.fromJson(seed.get("back"), Any::class.java),
        "number" to 0,
        "banner" to json("topAd"),
        "lableList" to server.gson.fromJson(seed.get("labels"), Any::class.java)
    ))

    fun indexMiddle(call: Call): Any = call.ok(mapOf(
        "back" to server.gson.fromJson(seed.get("back"), Any::class.java),
        "iconList" to json("icons"),
        "middleList" to json("banners"),
        "underList" to json("lowerBanners"),
        "templateList" to json("templates"),
        "tbFastBuy" to mapOf("timerList" to json("flashTimes"), "goodsList" to goods.take(4).map(::goodsItem)),
        "tiktok" to mapOf("goodsList" to goods.filter { it["video"] == true }.map(::goodsItem)),
        "sideAO" to json("side"),
        "layerAO" to json("popup"),
        "rollNoticeAO" to json("notice")
    ))

    /** The feed under the sections: the catalog, paged, with the lower banner as an ad row on page 1. */
    fun indexBottom(call: Call): Any {
        val page = call.page(goods).map(::goodsItem)
        val rows = if (call.int("pageNo", 1) <= 1) listOf(mapOf("banner" to (json("lowerBanners") as List<*>).first())) + page else page
        return call.ok(mapOf("goodsList" to rows))
    }

    private fun num(g: Map<String, Any?>, key: String) = g[key].toString().toDoubleOrNull() ?: 0.0

    /** sort: 0 as listed; 1/2 sales up/down; 3/4 price after coupon up/down; 5/6 commission up/down. */
    fun sorted(list: List<Map<String, Any?>>, sort: Int) = when (sort) {
        1 -> list.sortedBy { num(it, "sellCount") }
        2 -> list.sortedByDescending { num(it, "sellCount") }
        3 -> list.sortedBy { num(it, "endPrice") }
        4 -> list.sortedByDescending { num(it, "endPrice") }
        5 -> list.sortedBy { num(it, "topTkmoney") }
        6 -> list.sortedByDescending { num(it, "topTkmoney") }
        else -> list
    }

    /** A home category tab's goods: the catalog entries filed under the tab's path, sorted and paged. */
    fun pathGoods(call: Call): Any {
        val list = sorted(goods.filter { it["category"] == call.param("url") }, call.int("sort", 0))
        return call.ok(mapOf("todayList" to null, "goodsList" to call.page(list).map(::goodsItem), "sort" to true))
    }

    /** A catalog goods' detail (CpsGoodsDetailBean), with its shop, its coupon and the platform's other goods. */
    fun cpsDetail(call: Call): Any {
        val g = catalogGoods(call)
        return call.ok(goodsItem(g) + mapOf(
            "smallImages" to listOf(g["pictUrl"]), "normalTkmoney" to g["topTkmoney"], "priceLabel" to "券后",
            "shareTkmoney" to g["topTkmoney"], "saveAmount" to g["couponAmount"],
            "storeInfo" to mapOf("storeName" to g["storeName"]),
            "couponInfo" to mapOf("couponAmount" to g["couponAmount"], "couponName" to "${g["couponAmount"]}元券",
                "couponStartTime" to day(0), "couponEndTime" to day(7)),
            "collectionAO" to mapOf("collectStatus" to if (favoriteOf(call, (g["goodsId"] as Number).toLong()) == null) 0 else 1),
            "recommendAO" to recommendAO(call, (g["goodsId"] as Number).toLong()),
            "similarList" to goods.filter { it["platform"] == g["platform"] && it !== g }.map(::goodsItem)
        ))
    }

    /**
     * Whether the caller may put the goods in their shop window (a logged-in caller may), and whether it
     * is there already, as the window's own list (recommendFindGoods/getFindGoodsRecommendList) answers.
     */
    private fun recommendAO(call: Call, goodsId: Long): Map<String, Any?> {
        val window = if (server.sessions.userOf(call.token) == null) null
        else server.answer("recommendFindGoods/getFindGoodsRecommendList", Call(server, call.path, mapOf("queryType" to "2", "pageSize" to "1000"), "", call.token))
        val rows = ((window as? Map<*, *>)?.get("data") as? Map<*, *>)?.get("findGoodsRecommendAppViewList") as? List<*>
        val inWindow = rows.orEmpty().any { (it as Map<*, *>)["goodsId"].toString().toDouble().toLong() == goodsId }
        return mapOf("recommendAbleStatus" to if (window == null) 0 else 1, "recommendStatus" to if (inWindow) 1 else 0,
            "recommendSentence" to "这件商品已在你的橱窗里", "tipsSentence" to "登录后才能推荐到橱窗")
    }

    /** A user's favourite: its record id (sent as the goods' id field, which the list reads as stickyOnTopId) and the goods it keeps. */
    private class Favorite(val recordId: Int, val goodsId: Long)
    private val favorites = ConcurrentHashMap<String, MutableList<Favorite>>()
    private val favoriteIds = AtomicInteger()

    private fun favoriteOf(call: Call, goodsId: Long): Favorite? =
        server.sessions.userOf(call.token)?.let { user -> favorites[user]?.let { synchronized(it) { it.firstOrNull { f -> f.goodsId == goodsId } } } }

    /** Tapping the detail's favourite button: adds the goods to the user's favourites, or takes it out again. */
    fun toggleFavorite(call: Call): Any {
        val list = favorites.getOrPut(call.userId()) { mutableListOf() }
        val id = call.param("id").toLong()
        synchronized(list) {
            val had = list.removeIf { it.goodsId == id }
            if (!had) list.add(0, Favorite(favoriteIds.incrementAndGet(), id))
            return call.ok(mapOf("collectStatus" to if (had) 0 else 1))
        }
    }

    /** The user's favourites, newest first, paged. */
    fun collectedGoods(call: Call): Any {
        val list = favorites.getOrPut(call.userId()) { mutableListOf() }
        val rows = synchronized(list) { list.toList() }.mapNotNull { f -> goodsById(f.goodsId)?.let { goodsItem(it) + ("id" to f.recordId) } }
        return call.ok(mapOf("goodsCollectionList" to call.page(rows)))
    }

    /** Removes the favourites whose record ids are listed, comma-separated. */
    fun removeFavorites(call: Call): Any {
        val ids = call.param("ids").split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        val list = favorites.getOrPut(call.userId()) { mutableListOf() }
        synchronized(list) { list.removeIf { it.recordId in ids } }
        return call.ok()
    }

    fun goodsById(id: Long): Map<String, Any?>? = goods.firstOrNull { (it["goodsId"] as Number).toLong() == id }

    /** The catalog goods the call names by goodsId; refused when there is none. */
    private fun catalogGoods(call: Call): Map<String, Any?> =
        goodsById(call.param("goodsId").toLong()) ?: throw Call.Refused(0, "商品不存在")

    /** A goods' promotion link on its platform: its coupon link, or its item page there. */
    private fun promotionLink(g: Map<String, Any?>): String = g["couponUrl"]?.toString()
        ?: "http://127.0.0.1/${g["platform"].toString().lowercase()}/item/${(g["goodsId"] as Number).toLong()}"

    /** The buy button's link conversion: the goods' promotion link, opened by the platform's app or page; a brand's shop id (its 进入店铺) gets the shop's link. */
    fun convertLinkByIds(call: Call): Any {
        val id = call.param("goodsId").toLong()
        if (goodsById(id) == null && server.seed("goods").getAsJsonArray("brands").any { it.asJsonObject.get("storeId").asLong == id })
            return call.ok(mapOf("storeUrl" to "http://127.0.0.1/tb/shop/$id"))
        val link = promotionLink(catalogGoods(call))
        return call.ok(mapOf("clickUrl" to link, "clickVSUrl" to link, "storeUrl" to link, "activityUrl" to call.opt("activityUrl")))
    }

    /** The subsidy buy's link conversion (the page reads it as url). */
    fun convertLinkByGoodsId(call: Call): Any = call.ok(mapOf("url" to promotionLink(catalogGoods(call))))

    /** An ad's link conversion on its platform (queryUrl: the ad's activity): the activity's promotion link there. */
    fun convertLinkByUrl(call: Call): Any {
        val link = "http://127.0.0.1/${platformOf(call).lowercase()}/activity/${call.param("queryUrl")}"
        return call.ok(mapOf("activityUrl" to link, "clickUrl" to link, "clickVSUrl" to link))
    }

    /** The splash advertisement, its images served by this backend. */
    fun launch(call: Call): Any = call.ok(server.gson.fromJson(seed.get("launch").toString().replace("{base}", server.baseUrl), Any::class.java))

    /** The newest version; updateType 0 (none to offer) when the caller's versionName header is as new. */
    fun version(call: Call): Any {
        val latest = seed.getAsJsonObject("version")
        fun parts(v: String?) = v.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val mine = parts(call.headers.getFirst("versionName"))
        val newest = parts(latest.get("currentVersionName").asString)
        val newer = (0 until maxOf(mine.size, newest.size)).map { newest.getOrElse(it) { 0 } - mine.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0
        return call.ok(mapOf(
            "currentVersionName" to latest.get("currentVersionName").asString, "description" to latest.get("description").asString,
            "packageUrl" to server.baseUrl + "files/" + latest.get("packageFile").asString,
            "updateType" to if (newer > 0) latest.get("updateType").asInt else 0
        ))
    }

    fun links(call: Call): Any = call.ok(server.gson.fromJson(seed.get("links"), Any::class.java))

    private fun platformOf(call: Call): String {
        val platform = call.param("platform")
        if (platform !in listOf("TB", "JD", "PD", "VS")) throw Call.Refused(0, "未知平台 $platform")
        return platform
    }

    fun mallUpside(call: Call): Any {
        val platform = platformOf(call)
        val mine = goods.filter { it["platform"] == platform }
        return call.ok(mapOf(
            "bannerList" to json("banners"),
            "iconList" to json("icons"),
            "newGuide" to json("topAd"),
            "templateList" to json("templates"),
            "layerAO" to if (mine.isEmpty()) null else json("popup")
        ))
    }

    fun mallBottom(call: Call): Any {
        val platform = platformOf(call)
        return call.ok(mapOf("goodsList" to call.page(goods.filter { it["platform"] == platform }).map(::goodsItem)))
    }

    companion object {
        fun install(server: StubServer) {
            val r = HomeRoutes(server)
            server.route("index/top", r::indexTop)
            server.route("index/middle", r::indexMiddle)
            server.route("index/bottom", r::indexBottom)
            server.route("user/links", r::links)
            server.route("goods/getPathGoods", r::pathGoods)
            server.route("goods/getCpsGoodsDetail", r::cpsDetail)
            server.route("mall/upside", r::mallUpside)
            server.route("mall/bottom", r::mallBottom)
            server.route("goods/convertLinkByIds", r::convertLinkByIds)
            server.route("goods/convertLinkByGoodsId", r::convertLinkByGoodsId)
            server.route("goods/convertLinkByUrl", r::convertLinkByUrl)
            server.route("launch/getAllLaunch", r::launch)
            server.route("app/version", r::version)
            listOf("launch.png", r.seed.getAsJsonObject("version").get("packageFile").asString).forEach { name ->
                server.route("files/$name") { server.file(name) }
            }
            server.route("favorites/getFavoritesStatus", r::toggleFavorite)
            server.route("favorites/getCollectedGoods", r::collectedGoods)
            server.route("favorites/removeFavorites", r::removeFavorites)
        }
    }
}
