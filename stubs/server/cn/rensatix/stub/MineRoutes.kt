package cn.rensatix.stub

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The Mine tab's and income endpoints of the stub backend (UserApi, FindGoodsApi): the balance and
 * withdrawals (an amount over the balance, or without the code last sent to its mobile, is refused; a withdrawal moves the
 * amount from the balance to a withdrawal record), balance records, Alipay binding, feedback, fans,
 * messages (reading a type marks it read), activation, tools, the invite poster and the integral mall
 * link. Seeded from seed/mine.json; each user's state starts from the "default" entry unless the
 * seed names the user.
 */
class MineRoutes(private val server: StubServer) {
    private val seed: JsonObject = server.seed("mine")
    private val mapType = object : TypeToken<MutableMap<String, Any?>>() {}.type
    private val listType = object : TypeToken<MutableList<MutableMap<String, Any?>>>() {}.type
    /** user id -> that user's state: balance, records, Alipay account, feedback, fans, messages. */
    private val states = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    private fun state(call: Call): MutableMap<String, Any?> = states.getOrPut(call.userId()) {
        val user = seed.getAsJsonObject("users").get(call.userId()) ?: seed.get("default")
        server.gson.fromJson(user, mapType)
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(state: MutableMap<String, Any?>, key: String): MutableList<MutableMap<String, Any?>> =
        state.getOrPut(key) { ArrayList<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

    private fun common(key: String): Any = server.gson.fromJson(seed.get(key), Any::class.java)

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun money(v: Any?) = BigDecimal(v.toString()).setScale(2)

    fun withdrawInfo(call: Call): Any {
        val s = state(call)
        return call.ok(mapOf("alipayAccount" to s["alipayAccount"], "accountBalance" to money(s["balance"]).toPlainString(),
            "lastMonthBalance" to s["lastMonthBalance"], "monthPendingBalance" to s["monthPendingBalance"]))
    }

    /** A withdrawal, confirmed by the code last sent to the account's mobile. */
    fun withdraw(call: Call): Any {
        val s = state(call)
        val amount = call.param("amount").toBigDecimalOrNull() ?: return call.fail(0, "请输入正确的金额")
        val balance = money(s["balance"])
        if (amount.signum() <= 0) return call.fail(0, "请输入正确的金额")
        if (amount > balance) return call.fail(0, "可提现余额不足")
        if ((s["alipayAccount"] as String?).isNullOrEmpty()) return call.fail(0, "请先绑定支付宝")
        server.checkCode(server.users[call.userId()]!!["mobile"].toString(), call.param("verifyCode"))
        s["balance"] = (balance - amount).toPlainString()
        list(s, "withdrawals").add(0, mutableMapOf("amount" to money(amount).toPlainString(), "createTime" to now()))
        return call.ok(msg = "提现申请已提交")
    }

    fun withdrawRecords(call: Call): Any = call.ok(call.page(list(state(call), "withdrawals")))

    /** type empty or "0" lists every platform; otherwise only that order source. */
    fun balanceRecords(call: Call): Any {
        val type = call.opt("type").orEmpty()
        return call.ok(call.page(list(state(call), "balanceRecords").filter { type.isEmpty() || type == "0" || it["orderSource"] == type }))
    }

    fun updateAlipay(call: Call): Any {
        val s = state(call)
        val name = call.param("realName")
        val account = call.param("alipayAccount")
        @Suppress("UNCHECKED_CAST") // the code goes to the user's own mobile
        val user = (server.answer("user/getUserInfo", call) as Map<String, Any?>)["data"] as Map<String, Any?>
        server.checkCode(user["mobile"].toString(), call.param("verifyCode"))
        s["realName"] = name
        s["alipayAccount"] = account
        return call.ok(msg = "绑定成功")
    }

    fun addSuggestion(call: Call): Any {
        val content = call.param("content")
        list(state(call), "suggestions").add(mutableMapOf("content" to content, "createTime" to now()))
        server.log("feedback from ${call.userId()}: $content")
        return call.ok(msg = "感谢您的反馈")
    }

    /**
     * The fans counted in all, by grade (1 member, 2 gold, 3 diamond), by the day or month they joined and still invited;
     * from the users' invite relation, the inviter's name and WeChat and the user's rank by the users each invited.
     */
    fun fanSummary(call: Call): Any {
        val fans = list(state(call), "fans")
        fun count(test: (Map<String, Any?>) -> Boolean) = fans.count(test).toString()
        fun joined(prefix: String) = count { it["registerTime"].toString().startsWith(prefix) }
        fun graded(grade: Int) = count { (it["grade"] as Number).toInt() == grade }
        val me = server.users[call.userId()]!!
        val inviter = server.users.values.firstOrNull { it["code"] == me["inviterCode"] }
        fun invited(user: Map<String, Any?>) = server.users.values.count { it["inviterCode"] == user["code"] }
        return call.ok(mapOf("fanRank" to (1 + server.users.values.count { invited(it) > invited(me) }).toString(),
            "inviterName" to inviter?.get("nickname"), "inviterWx" to inviter?.get("wxAccount"), "fanCount" to fans.size.toString(),
            "memberCount" to graded(1), "goldCount" to graded(2), "diamondCount" to graded(3), "todayInvite" to joined(day(0)),
            "yesterdayInvite" to joined(day(-1)), "monthInvite" to joined(month(0)), "lastMonthInvite" to joined(month(-1)), "invitingCount" to count { it["mobile"].toString().isEmpty() }))
    }

    /**
     * The fans of one tab (type 1: those who ordered, most orders first; 2: those who invited others, most invites
     * first; 3: those still invited, who have no mobile yet; empty: all) whose nickname or mobile holds searchWord.
     */
    fun fanRank(call: Call): Any {
        val type = call.opt("type").orEmpty()
        val word = call.opt("searchWord").orEmpty().trim()
        fun count(fan: Map<String, Any?>, key: String) = fan[key].toString().toIntOrNull() ?: 0
        val fans = list(state(call), "fans").filter {
            when (type) { "1" -> count(it, "orderCount") > 0; "2" -> count(it, "inviteCount") > 0; "3" -> it["mobile"].toString().isEmpty(); else -> true }
        }.filter { word.isEmpty() || it["nickName"].toString().contains(word) || it["mobile"].toString().contains(word) }
            .sortedByDescending { count(it, if (type == "1") "orderCount" else "inviteCount") }
        return call.ok(call.page(fans))
    }

    fun messageSummary(call: Call): Any {
        val messages = list(state(call), "messages")
        return call.ok((common("messageTypes") as List<*>).map { t ->
            val type = t as Map<*, *>
            val msgType = (type["msgType"] as Number).toInt()
            val ofType = messages.filter { (it["type"] as Number).toInt() == msgType }
            mapOf("msgType" to msgType, "typeName" to type["typeName"], "description" to ofType.firstOrNull()?.get("title"),
                "unreadCount" to ofType.count { it["read"] != true })
        })
    }

    /** One page of the messages of a type; the page read is marked read. */
    fun queryMessages(call: Call): Any {
        val type = call.param("type").toInt()
        val page = call.page(list(state(call), "messages").filter { (it["type"] as Number).toInt() == type })
        page.forEach { it["read"] = true }
        return call.ok(page.map { it - "read" })
    }

    fun activation(call: Call): Any = call.ok(mapOf("activationValue" to state(call)["activationValue"],
        "goldMedalActivation" to 100, "welfareList" to common("welfareList")))

    fun integralMall(call: Call): Any = call.ok(mapOf("url" to "http://127.0.0.1/integral?u=${call.userId()}"))

    fun userTools(call: Call): Any {
        call.userId()
        return call.ok(common("userTools"))
    }

    /** The invite link ends in "code=": the app appends the user's invite code. */
    fun invitePoster(call: Call): Any {
        call.userId()
        return call.ok(mapOf("inviteUrl" to "http://127.0.0.1/invite?code=", "posters" to common("posters")))
    }

    companion object {
        fun install(server: StubServer) {
            val r = MineRoutes(server)
            server.route("withdraw/getWithdrawInfo", r::withdrawInfo)
            server.route("withdraw/submit", r::withdraw)
            server.route("withdraw/records", r::withdrawRecords)
            server.route("balance/records", r::balanceRecords)
            server.route("user/updateAlipay", r::updateAlipay)
            server.route("userSuggestion/addSuggestion", r::addSuggestion)
            server.route("fan/summary", r::fanSummary)
            server.route("fan/rank", r::fanRank)
            server.route("msg/getMessageSummary", r::messageSummary)
            server.route("msg/queryUserMessage", r::queryMessages)
            server.route("activation/getUserActivation", r::activation)
            server.route("exchange/genAutoLogin", r::integralMall)
            server.route("userTools/getUserTools", r::userTools)
            server.route("fan/getInvitePoster", r::invitePoster)
        }
    }
}
