package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The discovery endpoints of the stub backend: the blog ("good stuff") feed with its posts, likes,
 * favourites, dislikes, reposts, reads, drafts and follows (GoodsApi findGoods/...), the blogger's
 * messages, the shop window of recommended goods (recommendFindGoods/...), the find-goods feed and
 * the circle material (FindGoodsApi), and the uploads of post images (upload/..., multipart: each stored
 * part is answered by its URL, which serves it back). Seeded from seed/discovery.json; goods are named there
 * by their ids in the home catalog, the one the goods detail reads.
 */
class DiscoveryRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("discovery")
    private val home = HomeRoutes(server)
    private val uploads = java.util.Collections.synchronizedList(ArrayList<Call.Part>())
    private val posts = ConcurrentHashMap<Long, MutableMap<String, Any?>>()
    private val likes = ConcurrentHashMap<Long, MutableSet<String>>()
    private val collects = ConcurrentHashMap<Long, MutableSet<String>>()
    private val dislikes = ConcurrentHashMap<Long, MutableSet<String>>()
    private val follows = ConcurrentHashMap<String, MutableSet<String>>()
    private val messages = ArrayList<MutableMap<String, Any?>>()
    private val windows = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>()
    private val bloggers = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    private var nextId = 0L

    init {
        list("posts").forEach { posts[(it["id"] as Double).toLong()] = it }
        list("bloggers").forEach { bloggers[it["userId"].toString()] = it }
        nextId = posts.keys.maxOrNull() ?: 0L
    }

    private fun list(name: String): List<MutableMap<String, Any?>> =
        server.gson.fromJson(seed.get(name), object : TypeToken<List<MutableMap<String, Any?>>>() {}.type)

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())

    private fun id(call: Call, name: String = "id") = call.param(name).toLong()

    private fun post(call: Call): MutableMap<String, Any?> = posts[id(call)] ?: throw Call.Refused(0, "博文不存在")

    private fun author(userId: Any?) = bloggers[userId.toString()] ?: mapOf("nickname" to "用户$userId", "faceImg" to "")

    /** A catalog goods as the discovery beans read it (GeneralGoodsBean, ContentGoodsViews); refused when there is none. */
    private fun goodsView(id: Any?): Map<String, Any?> {
        val g = home.goodsById(id.toString().toDouble().toLong()) ?: throw Call.Refused(0, "商品不存在")
        return home.goodsItem(g) + mapOf("referLable" to "原价")
    }

    private fun userOrEmpty(call: Call) = try { call.userId() } catch (e: Call.NotLoggedIn) { "" }

    /** A post as the list beans read it, with the caller's like state. */
    private fun row(p: Map<String, Any?>, me: String): Map<String, Any?> {
        val id = (p["id"] as Number).toLong()
        return HashMap(p).apply {
            put("id", id); put("userId", p["userId"].toString().toLong())
            put("nickname", author(p["userId"])["nickname"]); put("faceImg", author(p["userId"])["faceImg"])
            put("likeCount", likes[id].orEmpty().size.toString()); put("likeStatus", me in likes[id].orEmpty())
            put("collectCount", collects[id].orEmpty().size.toString()); put("collectStatus", me in collects[id].orEmpty())
            put("disLikeStatus", me in dislikes[id].orEmpty()); put("followStatus", p["userId"].toString() in follows[me].orEmpty())
            put("forwardCount", (p["forwardCount"] as? Number ?: 0).toInt().toString()); put("readCount", (p["readCount"] as? Number ?: 0).toInt().toString())
            put("statusName", if (p["status"] == 1.0 || p["status"] == 1) "已发布" else "草稿")
            put("updateStatus", p["userId"].toString() == me); put("deleteStatus", p["userId"].toString() == me)
            put("contentGoodsViews", (p["goodsIds"] as? List<*>).orEmpty().map(::goodsView))
        }
    }

    /** Toggles the caller in one of a post's sets and answers the new state and count. */
    private fun toggle(call: Call, sets: ConcurrentHashMap<Long, MutableSet<String>>, notify: Boolean): Any {
        val me = call.userId()
        val p = post(call)
        val set = sets.getOrPut(id(call)) { ConcurrentHashMap.newKeySet() }
        val on = if (me in set) { set.remove(me); false } else { set.add(me); true }
        if (on && notify) message(p["userId"].toString(), 2, me, "赞了你的博文", p["title"], p["coverImg"])
        return call.ok(mapOf("disabled" to on, "number" to set.size.toString()))
    }

    private fun message(to: String, type: Int, from: String, content: String, title: Any?, img: Any?) = synchronized(messages) {
        messages.add(mutableMapOf("id" to messages.size + 1, "userId" to to.toIntOrNull(), "connectUserId" to from.toIntOrNull(), "type" to type,
            "title" to author(from)["nickname"], "content" to "$content ${title ?: ""}".trim(), "imgUrl" to img, "faceImg" to author(from)["faceImg"],
            "createdTime" to now()))
    }

    /** Saves a post from the editor's JSON body; publish says whether it goes public or stays a draft. */
    private fun save(call: Call, publish: Boolean): Any {
        val me = call.userId()
        val req = server.gson.fromJson(call.json.ifEmpty { "{}" }, JsonObject::class.java)
        val given = req.get("id")?.takeIf { !it.isJsonNull }?.asLong ?: -1
        val id = if (given > 0 && posts[given]?.get("userId").toString() == me) given else synchronized(this) { ++nextId }
        val old: MutableMap<String, Any?> = posts[id] ?: mutableMapOf("id" to id, "userId" to me, "readCount" to 0, "forwardCount" to 0)
        fun s(k: String) = req.get(k)?.takeIf { !it.isJsonNull }?.asString
        old.putAll(mapOf<String, Any?>("title" to s("title"), "articleContent" to s("articleContent"), "cateType" to (s("cateType")?.toInt() ?: 1),
            "cateId" to s("cateId")?.toLong(), "labelId" to s("labelId"), "coverImg" to (s("coverImg") ?: old["coverImg"]),
            "videoUrl" to s("videoUrl"), "articleImgList" to s("articleImgId")?.split(',')?.filter { it.isNotEmpty() },
            "forwardStatus" to (s("forwardStatus") != "false"), "status" to if (publish) 1 else 0, "updatedTime" to now(),
            "goodsIds" to req.get("contentGoodsViews")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject.get("goodsId").asLong }))
        posts[id] = old
        return call.ok()
    }

    private fun window(call: Call) = windows.getOrPut(call.userId()) { ArrayList() }

    fun serve() {
        server.route("findGoods/getAllFindGoodsCategory") { it.ok(mapOf("findGoodsCategoryList" to list("categories"))) }
        server.route("findGoods/getFindGoodsLabel") { it.ok(mapOf("findGoodsLabelList" to list("labels"))) }
        server.route("findGoods/appGetFindGoodsList") { call ->
            val me = userOrEmpty(call)
            val status = call.opt("status")?.toIntOrNull()
            // A status without a userId asks for the caller's own posts in that status (-1: all of them).
            val userId = call.opt("userId")?.takeIf { it.isNotEmpty() } ?: if (status != null) call.userId() else null
            val cateId = call.opt("cateId")?.toLongOrNull()
            val rows = posts.values.sortedByDescending { (it["id"] as Number).toLong() }.filter { p ->
                (userId == null || p["userId"].toString() == userId) &&
                    (if (userId == me && me.isNotEmpty() && status != null) status == -1 || (p["status"] as Number).toInt() == status else (p["status"] as Number).toInt() == 1) &&
                    (cateId == null || userId != null || (p["labelId"]?.toString()?.toDoubleOrNull()?.toLong() == cateId))
            }
            call.ok(mapOf("findGoodsPageList" to call.page(rows).map { row(it, me) }, "faceImg" to author(me)["faceImg"], "clickStatus" to false))
        }
        server.route("findGoods/appGetFindGoodsDetail") { call -> call.ok(row(post(call), userOrEmpty(call))) }
        server.route("findGoods/appGetFindGoodsDetailList") { call ->
            val me = userOrEmpty(call)
            val first = post(call)
            val videos = if (call.opt("listType") == "1") listOf(first)
            else listOf(first) + posts.values.filter { it !== first && (it["cateType"] as Number).toInt() == 2 && (it["status"] as Number).toInt() == 1 }
            call.ok(mapOf("findGoodsFrontViews" to call.page(videos).map { row(it, me) }))
        }
        server.route("findGoods/getUserPageInfo") { call ->
            val me = userOrEmpty(call)
            val user = call.opt("userId")?.takeIf { it.isNotEmpty() } ?: call.userId()
            val own = posts.values.filter { it["userId"].toString() == user && (it["status"] as Number).toInt() == 1 }
            val liked = own.sumOf { likes[(it["id"] as Number).toLong()].orEmpty().size + collects[(it["id"] as Number).toLong()].orEmpty().size }
            call.ok(HashMap(author(user)).apply {
                put("userId", user.toLong()); put("articleCount", own.size.toString()); put("likeAndCollectCount", liked.toString())
                put("followCount", follows[user].orEmpty().size.toString()); put("fanCount", follows.count { user in it.value }.toString())
                put("followStatus", user in follows[me].orEmpty()); putIfAbsent("code", "XT$user"); putIfAbsent("creditsCount", "0"); putIfAbsent("visitorCount", "0")
            })
        }
        server.route("findGoods/getUserFollowInfo") { call ->
            val me = userOrEmpty(call)
            val user = call.opt("userId")?.takeIf { it.isNotEmpty() && it != "-1" } ?: call.userId()
            val fans = follows.filter { user in it.value }.keys.map { fan ->
                mapOf("followUserId" to fan.toInt(), "nickname" to author(fan)["nickname"], "faceImg" to author(fan)["faceImg"], "gender" to author(fan)["gender"],
                    "followStatus" to if (fan in follows[me].orEmpty()) (if (me in follows[fan].orEmpty()) 2 else 1) else 0)
            }
            call.ok(mapOf("userId" to user.toLong(), "nickname" to author(user)["nickname"], "faceImg" to author(user)["faceImg"],
                "followCount" to fans.size.toString(), "fanList" to call.page(fans)))
        }
        server.route("findGoods/addUserFollow") { call ->
            val me = call.userId()
            val other = call.param("followedUserId")
            val set = follows.getOrPut(me) { ConcurrentHashMap.newKeySet() }
            val on = if (other in set) { set.remove(other); false } else { set.add(other); true }
            if (on) message(other, 3, me, "关注了你", null, null)
            call.ok(mapOf("disabled" to on, "number" to follows.count { other in it.value }.toString()))
        }
        server.route("findGoods/addContentLikeCount") { toggle(it, likes, true) }
        server.route("findGoods/addContentCollect") { toggle(it, collects, true) }
        server.route("findGoods/addContentDislike") { toggle(it, dislikes, false) }
        server.route("findGoods/addContentForwardCount") { call ->
            val p = post(call)
            val n = (p["forwardCount"] as? Number ?: 0).toInt() + 1
            p["forwardCount"] = n
            call.ok(mapOf("disabled" to true, "number" to n.toString()))
        }
        server.route("findGoods/addContentReadCount") { call ->
            posts[id(call)]?.let { it["readCount"] = (it["readCount"] as? Number ?: 0).toInt() + 1 }
            call.ok()
        }
        server.route("findGoods/addFindGoods") { save(it, true) }
        server.route("findGoods/addOrUpdateFindGoods") { save(it, false) }
        server.route("findGoods/deleteFindGoods") { call ->
            if (post(call)["userId"].toString() != call.userId()) throw Call.Refused(0, "只能删除自己的博文")
            posts.remove(id(call))
            call.ok()
        }
        server.route("findGoods/getUserMsg") { call ->
            val me = call.userId()
            val type = call.int("type", 2)
            val mine = synchronized(messages) { messages.filter { it["userId"]?.toString() == me } }
            // Whether the reader follows the message's user, as it stands now.
            val rows = mine.filter { it["type"] == type }.reversed().map { it + ("followStatus" to (it["connectUserId"].toString() in follows[me].orEmpty())) }
            call.ok(mapOf("findGoodsMsgList" to call.page(rows),
                "addLikeNum" to mine.count { it["type"] == 2 }.toString(), "addFollowNum" to mine.count { it["type"] == 3 }.toString()))
        }
        server.route("findGoods/getFindGoodsList") { call ->
            val type = call.int("type", 1)
            val rows = list("findGoods").filter { (it["menuType"] as Number).toInt() == type }
            call.ok(mapOf("findGoodsFrontViews" to call.page(rows), "unreadCount" to 0))
        }
        server.route("findGoods/getFindGoodsDetailList") { call ->
            val id = call.int("id", 0)
            val rows = list("findGoodsVideos").sortedBy { if ((it["id"] as Number).toInt() == id) 0 else 1 }
                .map { it + ("contentGoodsViews" to (it["goodsIds"] as List<*>).map(::goodsView)) }
            call.ok(mapOf("findGoodsFrontViews" to call.page(rows)))
        }
        server.route("findGoods/getFindGoodsBanner") { it.ok(mapOf("bannerList" to list("banners"), "unreadCount" to 0)) }
        server.route("material/listMaterial") { call ->
            val cateType = call.int("cateType", 1)
            val cateId = call.int("cateId", -1)
            val categories = list("materialCategories").filter { (it["cateType"] as String).toInt() == cateType }
            val items = list("materials").filter { it["cateType"] == cateType.toString() && (cateId <= 0 || (it["cateId"] as Number).toInt() == cateId) }
            call.ok(mapOf("categoryList" to categories.filter { (it["parentId"] as Number).toInt() == 0 },
                "secondCategoryList" to categories.filter { (it["parentId"] as Number).toInt() != 0 }, "materialViewList" to call.page(items)))
        }
        server.route("recommendFindGoods/getRecommendSentenceList") { it.ok(mapOf("recommendSentenceList" to list("sentences"))) }
        server.route("recommendFindGoods/getFindGoodsRecommendList") { call ->
            // A pinned goods (appoint 0) comes first.
            val rows = if (call.int("queryType", 1) == 2) window(call).sortedBy { it["appoint"] as Int }
            else (seed.getAsJsonArray("recommendGoods").map { goodsView(it.asLong) })
            call.ok(mapOf("findGoodsRecommendAppViewList" to call.page(rows)))
        }
        server.route("recommendFindGoods/addRecommendFindGoods") { call ->
            val goodsId = call.param("goodsId")
            val shelf = window(call)
            if (shelf.any { it["goodsId"].toString() == goodsId }) throw Call.Refused(0, "该商品已在橱窗中")
            val goods = goodsView(goodsId)
            val sentence = list("sentences").firstOrNull { it["id"].toString().toDouble().toInt() == call.int("recommendId", 0) }?.get("recommendSentence")
            // The window's record id is the row's id; appoint 1 is not pinned.
            synchronized(shelf) { shelf.add(HashMap(goods).apply { put("appoint", 1); put("id", (shelf.maxOfOrNull { it["id"] as Int } ?: 0) + 1); put("recommendSentence", sentence) }) }
            call.ok()
        }
        server.route("recommendFindGoods/appointRecommendFindGoods") { call ->
            val item = window(call).firstOrNull { it["id"] == call.int("id", -1) } ?: throw Call.Refused(0, "橱窗里没有这件商品")
            item["appoint"] = if (item["appoint"] == 1) 0 else 1
            call.ok()
        }
        server.route("recommendFindGoods/deleteRecommendFindGoods") { call ->
            if (!window(call).removeIf { it["id"] == call.int("id", -1) }) throw Call.Refused(0, "橱窗里没有这件商品")
            call.ok()
        }
        server.route("upload/uploadMoreFile") { call -> call.ok(call.parts.map(::store)) }
        server.route("upload/uploadOneFile") { call -> call.ok(call.parts.firstOrNull()?.let(::store) ?: throw Call.Refused(0, "没有文件")) }
        server.route("upload/file") { call -> uploads.getOrNull(call.int("id", -1))?.bytes ?: throw Call.Refused(0, "文件不存在") }
    }

    /** Keeps an uploaded part and answers the URL that serves it back. */
    private fun store(part: Call.Part): String = synchronized(uploads) {
        uploads.add(part)
        "${server.baseUrl}upload/file?id=${uploads.size - 1}&name=${java.net.URLEncoder.encode(part.fileName.orEmpty(), "UTF-8")}"
    }

    companion object {
        fun install(server: StubServer) = DiscoveryRoutes(server).serve()
    }
}
