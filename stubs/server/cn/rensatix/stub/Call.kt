package cn.rensatix.stub

/** One request to the stub backend: its parameters, its caller's token, and the answers it can give. */
class Call(val server: StubServer, val path: String, val params: Map<String, String>, val json: String, val token: String,
           val headers: com.sun.net.httpserver.Headers = com.sun.net.httpserver.Headers(), val parts: List<Part> = emptyList()) {
    /** One file of a multipart request. */
    class Part(val name: String, val fileName: String?, val bytes: ByteArray)
    class NotLoggedIn : RuntimeException()
    class Refused(val code: Int, msg: String) : RuntimeException(msg)

    fun param(name: String): String = params[name]?.takeIf { it.isNotEmpty() } ?: throw Refused(0, "缺少参数 $name")

    fun opt(name: String): String? = params[name]

    fun int(name: String, default: Int): Int = params[name]?.toIntOrNull() ?: default

    /** The logged-in caller's user id; calls that need a login stop here without a live token. */
    fun userId(): String = server.sessions.userOf(token) ?: throw NotLoggedIn()

    fun ok(data: Any? = null, msg: String = "ok") = mapOf("code" to 1, "msg" to msg, "tokenStatus" to tokenStatus(), "data" to data)

    fun fail(code: Int, msg: String) = mapOf("code" to code, "msg" to msg, "tokenStatus" to tokenStatus())

    /** One page of a list, after pageNo (from 1) and pageSize. */
    fun <T> page(list: List<T>): List<T> {
        val size = int("pageSize", 10).coerceAtLeast(1)
        return list.drop((int("pageNo", 1).coerceAtLeast(1) - 1) * size).take(size)
    }

    /** 1 with a live token, 0 with a dead one, -1 without one. */
    private fun tokenStatus() = when {
        token.isEmpty() -> -1
        server.sessions.userOf(token) != null -> 1
        else -> 0
    }
}
