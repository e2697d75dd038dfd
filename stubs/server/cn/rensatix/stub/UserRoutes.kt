package cn.rensatix.stub

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * The user endpoints of the stub backend (UserApi): SMS codes (written to the log), login and
 * register by code, bindings (number, WeChat, unbind), the logged-in user's info, asset, addresses
 * and logout. Seeded from seed/user.json.
 */
class UserRoutes(private val server: StubServer) {
    private val users = server.users
    private val addresses = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>()
    private val smsCodes = server.smsCodes
    private var nextId = 0
    private val seed = server.seed("user")
    /** The customer service's WeChat, which the user info carries to every user. */
    private val serviceWx = seed.get("serviceWx").asString

    init {
        val type = object : TypeToken<List<MutableMap<String, Any?>>>() {}.type
        server.gson.fromJson<List<MutableMap<String, Any?>>>(seed.get("users"), type).forEach {
            val addressList = (it.remove("addresses") as? List<*>).orEmpty().map { a -> HashMap(a as Map<String, Any?>) }
            users[it["id"].toString()] = it
            addresses[it["id"].toString()] = addressList.toMutableList()
        }
        nextId = users.keys.maxOf { it.toInt() }
    }

    private fun byMobile(mobile: String) = users.values.firstOrNull { it["mobile"] == mobile }

    private fun checkCode(mobile: String, code: String) = server.checkCode(mobile, code)

    private fun newUser(mobile: String, inviterCode: String): MutableMap<String, Any?> {
        val id = synchronized(this) { ++nextId }.toString()
        val user = mutableMapOf<String, Any?>("id" to id, "mobile" to mobile, "nickname" to "用户${mobile.takeLast(4)}",
            "code" to "XT$id", "inviterCode" to inviterCode, "grade" to "1", "gradeName" to "普通会员",
            "activationPoints" to 10) // registering earns 10, as the Mine tab's help says
        users[id] = user
        addresses[id] = ArrayList()
        return user
    }

    private fun session(user: MutableMap<String, Any?>, loginType: Int) =
        HashMap(user).apply { put("accessToken", server.sessions.open(user["id"].toString())); put("loginType", loginType); put("serviceWx", serviceWx) }

    fun sendSms(call: Call): Any {
        val mobile = call.param("mobilePhone")
        if (!Regex("1\\d{10}").matches(mobile)) return call.fail(0, "手机号格式错误")
        val code = "%04d".format(Random.nextInt(10000)) // the app takes four digits
        smsCodes[mobile] = code
        server.log("SMS to $mobile: code $code")
        return call.ok()
    }

    /** A known number logs in (loginType 0); a new one is registered and still owes an inviter (loginType 3). */
    fun login(call: Call): Any {
        val mobile = call.param("mobile")
        checkCode(mobile, call.param("verifyCode"))
        val known = byMobile(mobile)
        return call.ok(session(known ?: newUser(mobile, ""), if (known == null) 3 else 0), "登录成功")
    }

    fun register(call: Call): Any {
        val mobile = call.param("mobile")
        val inviter = call.param("inviterCode")
        if (users.values.none { it["code"] == inviter }) return call.fail(0, "邀请码不存在")
        if (byMobile(mobile) != null) return call.fail(0, "手机号已注册")
        checkCode(mobile, call.param("verifyCode"))
        return call.ok(session(newUser(mobile, inviter), 0), "注册成功")
    }

    /** Answers as the login does (loginType 0); an empty code means the new user has no inviter. */
    fun bindInviter(call: Call): Any {
        val user = users[call.server.sessions.userOf(call.param("token")) ?: throw Call.NotLoggedIn()]!!
        val code = call.opt("code").orEmpty()
        if (code.isNotEmpty()) user["inviterCode"] = (users.values.firstOrNull { it["code"] == code && it !== user }
            ?: return call.fail(0, "邀请码不存在"))["code"]
        return call.ok(session(user, 0))
    }

    /** Gives the number behind the code to the user of the token (the sign-in after a WeChat login). */
    fun bindMobile(call: Call): Any {
        val user = users[call.server.sessions.userOf(call.param("token")) ?: throw Call.NotLoggedIn()]!!
        val mobile = call.param("mobile")
        if (byMobile(mobile).let { it != null && it !== user }) return call.fail(0, "手机号已注册")
        checkCode(mobile, call.param("verifyCode"))
        user["mobile"] = mobile
        return call.ok(session(user, 0), "登录成功")
    }

    /** Binds WeChat by the authorization code: the code is kept and the user shows WeChat as bound. */
    fun bindWeChat(call: Call): Any {
        val user = users[call.userId()]!!
        user["wxCode"] = call.param("code")
        user["wxBindStatus"] = 1
        return call.ok(user)
    }

    /** Drops an outside account: 1 WeChat, 2 mini-program, 3 Taobao, 4 Alipay. */
    fun unbind(call: Call): Any {
        val user = users[call.userId()]!!
        when (call.param("unbindType")) {
            "1" -> user["wxBindStatus"] = 0
            "2" -> user["wxAppletBindStatus"] = 0
            "3" -> user.remove("relationId")
            "4" -> { user.remove("alipayAccount"); user.remove("realName") }
            else -> return call.fail(0, "未知的解绑类型")
        }
        return call.ok(msg = "解绑成功")
    }

    /** The user, with the Alipay account that the withdraw state keeps (user/updateAlipay binds it) and the service WeChat. */
    fun userInfo(call: Call): Any = call.ok(HashMap(users[call.userId()]).apply {
        put("alipayAccount", ((server.answer("withdraw/getWithdrawInfo", call) as Map<*, *>)["data"] as Map<*, *>)["alipayAccount"])
        put("serviceWx", serviceWx) })

    /** The user's asset figures; the balance is the one withdrawals draw on. */
    @Suppress("UNCHECKED_CAST")
    fun asset(call: Call): Any {
        val balance = ((server.answer("withdraw/getWithdrawInfo", call) as Map<String, Any?>)["data"] as Map<String, Any?>)["accountBalance"]
        return call.ok((users[call.userId()]!!["asset"] as Map<String, Any?>? ?: emptyMap()) + ("totalBalance" to balance))
    }

    fun updateByCol(call: Call): Any {
        val user = users[call.userId()]!!
        // The app names the field by its code: 1 WeChat number, 2 nickname, 3 gender, 4 birth date, 5 push switch.
        val column = mapOf("1" to "wxAccount", "2" to "nickname", "3" to "gender", "4" to "birthdate", "5" to "pushEnabled")[call.param("type")] ?: call.param("type")
        if (column !in listOf("nickname", "gender", "birthdate", "wxAccount", "pushEnabled")) return call.fail(0, "不能修改 $column")
        user[column] = call.param("value")
        return call.ok()
    }

    fun updateMobile(call: Call): Any {
        val user = users[call.userId()]!!
        val newMobile = call.param("newMobile")
        val oldMobile = user["mobile"].toString()
        // Both codes are checked before either is used up, so a wrong new code can be typed again.
        if (smsCodes[oldMobile] != call.param("oldCode") || smsCodes[newMobile] != call.param("newCode")) throw Call.Refused(0, "验证码错误")
        if (byMobile(newMobile) != null) return call.fail(0, "手机号已注册")
        smsCodes.remove(oldMobile)
        smsCodes.remove(newMobile)
        user["mobile"] = newMobile
        return call.ok(msg = "手机号已更换")
    }

    fun addressList(call: Call): Any = call.ok(addresses[call.userId()])

    /** No id (or one below 1, as the form sends for a new address) adds an address; an id changes that address. A default (acquired 1) is the user's only one. */
    fun modAddress(call: Call): Any {
        val list = addresses[call.userId()]!!
        val fields = listOf("receiver", "phone", "province", "city", "area", "detailed", "acquired").associateWith { call.opt(it) }
        val id = call.int("id", 0)
        synchronized(list) {
            val old = list.firstOrNull { (it["id"] as Number).toInt() == id }
            if (id > 0 && old == null) return call.fail(0, "地址不存在")
            if (fields["acquired"] == "1") list.forEach { it["acquired"] = "0" }
            old?.putAll(fields) ?: list.add(HashMap(fields + ("id" to (list.maxOfOrNull { (it["id"] as Number).toInt() } ?: 0) + 1)))
        }
        return call.ok()
    }

    fun delAddress(call: Call): Any {
        val removed = addresses[call.userId()]!!.removeIf { (it["id"] as Number).toInt() == call.int("id", -1) }
        return if (removed) call.ok() else call.fail(0, "地址不存在")
    }

    fun logout(call: Call): Any {
        call.userId()
        server.sessions.close(call.token)
        return call.ok()
    }

    companion object {
        fun install(server: StubServer) {
            val r = UserRoutes(server)
            server.route("sms/sendSms", r::sendSms)
            server.route("user/login", r::login)
            server.route("user/register", r::register)
            server.route("user/bindInviter", r::bindInviter)
            server.route("user/bindMobile", r::bindMobile)
            server.route("user/bindWeChat", r::bindWeChat)
            server.route("user/unbind", r::unbind)
            server.route("user/getUserInfo", r::userInfo)
            server.route("asset/getUserAsset", r::asset)
            server.route("user/updateUserInfoByCol", r::updateByCol)
            server.route("user/updateMobile", r::updateMobile)
            server.route("address/getUserAddress", r::addressList)
            server.route("address/modUserAddress", r::modAddress)
            server.route("address/delUserAddress", r::delAddress)
            server.route("user/logout", r::logout)
            // Taobao authorisation: the address of Taobao's sign-in page for this user (the Taobao sign-in stand-in refuses it).
            server.route("auth/redirect") { call -> call.ok("http://127.0.0.1/taobao/authorize?state=${call.userId()}") }
        }
    }
}
