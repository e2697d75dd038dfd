package cn.rensatix.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.Buffer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Stand-in for the shop's backend, which can't be had: a small HTTP server (the JDK's HttpServer
 * and Gson) that answers the endpoints the app's API interfaces name under /api/, with state in
 * memory seeded from stubs/server/seed/<area>.json. Each area registers its routes from its own
 * file (one line in AREAS). Answers follow the app's beans: {code, msg, tokenStatus, data}, code 1
 * meaning success; a call that needs a login and carries no live token gets tokenStatus 0.
 */
class StubServer(port: Int = 0, private val seedDir: File = File(System.getProperty("stub.seed", "stubs/server/seed"))) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = HashMap<String, (Call) -> Any?>()
    /** Seed numbers read as doubles; whole ones are answered as integers, as the app's Int fields read them. */
    val gson = GsonBuilder().registerTypeAdapter(Double::class.javaObjectType, JsonSerializer<Double> { v, _, _ ->
        if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) JsonPrimitive(v.toLong()) else JsonPrimitive(v) }).create()
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList() // tests read it while requests add to it
    val sessions = Sessions()
    /** mobile -> the last SMS code sent to it, until a call takes it. */
    val smsCodes = java.util.concurrent.ConcurrentHashMap<String, String>()
    /** id -> user, kept by UserRoutes (the fans' summary reads the invite relation from it). */
    val users = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, Any?>>()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/"

    init {
        AREAS.forEach { it(this) }
        http.createContext("/api/") { exchange -> handle(exchange) }
        http.createContext("/img/") { exchange -> image(exchange) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
    }

    /** Registers the handler of one endpoint (path relative to /api/, e.g. "user/login"). */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path] = handler
    }

    /** What another endpoint answers the same caller (e.g. checkout reading the user's addresses). */
    fun answer(path: String, call: Call): Any? = routes[path]?.invoke(call)

    /** Takes the code last sent to the number; a wrong code refuses the call. */
    fun checkCode(mobile: String, code: String) {
        if (smsCodes[mobile] == null || smsCodes[mobile] != code) throw Call.Refused(0, "验证码错误")
        smsCodes.remove(mobile)
    }

    /**
     * The seed data of one area, read from its own file; {day-N} and {month-N} stand for the date N days or months before today,
     * and its picture links (http://127.0.0.1/img/...) point at this server.
     */
    fun seed(area: String): JsonObject = gson.fromJson(File(seedDir, "$area.json").readText().replace(Regex("\\{(day|month)([+-]\\d+)}")) {
        if (it.groupValues[1] == "day") day(it.groupValues[2].toInt()) else month(it.groupValues[2].toInt())
    }.replace("http://127.0.0.1/img/", baseUrl.removeSuffix("api/") + "img/"), JsonObject::class.java)

    /** A file of the seed folder (images, packages), answered as its bytes. */
    fun file(name: String): ByteArray = File(seedDir, name).readBytes()

    /** Any picture the seeds name under /img/: a small PNG of one colour, taken from its name (a video name gets the same bytes). */
    private fun image(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/img/")
        val picture = java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply { color = java.awt.Color(0x808080 or (name.hashCode() and 0x7F7F7F)); fillRect(0, 0, 120, 120); dispose() }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(picture, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", if (name.endsWith(".mp4")) "video/mp4" else "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun log(line: String) {
        log.add(line)
        println("[stub] $line")
    }

    fun start(): StubServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val raw = exchange.requestBody.readBytes()
        val body = raw.toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val params = HashMap<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(body, params)
        val call = Call(this, path, params, if (type.startsWith("application/json")) body else "",
            exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer_"), exchange.requestHeaders,
            if (type.startsWith("multipart/form-data")) parts(raw, type.substringAfter("boundary=").trim('"')) else emptyList())
        val handler = routes[path]
        val answer = try {
            if (handler == null) call.fail(404, "no such endpoint: $path") else handler(call)
        } catch (e: Call.NotLoggedIn) {
            mapOf("code" to -101, "msg" to "请先登录", "tokenStatus" to 0) // -101: the app opens its login screen
        } catch (e: Call.Refused) {
            call.fail(e.code, e.message.orEmpty())
        }
        log("${exchange.requestMethod} /api/$path -> ${if (handler == null) 404 else 200}")
        // A file (an image, a package) goes out as it is; every other answer as JSON.
        val bytes = answer as? ByteArray ?: gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (handler == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The parts of a multipart body, read by OkHttp's MultipartReader. */
    private fun parts(raw: ByteArray, boundary: String): List<Call.Part> {
        val reader = MultipartReader(Buffer().write(raw), boundary)
        return generateSequence { reader.nextPart() }.map { part ->
            val disposition = part.headers["Content-Disposition"].orEmpty()
            fun field(name: String) = Regex("\\b$name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            Call.Part(field("name").orEmpty(), field("filename"), part.body.readByteArray())
        }.toList()
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        text.orEmpty().split('&').filter { it.isNotEmpty() }.forEach {
            val (k, v) = (it.split('=', limit = 2) + "").let { p -> p[0] to p[1] }
            into[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
        }
    }

    companion object {
        /** Each area's routes: one line each. */
        val AREAS: List<(StubServer) -> Unit> = listOf(
            { UserRoutes.install(it) },
            { MallRoutes.install(it) },
            { OrderRoutes.install(it) },
            { HomeRoutes.install(it) },
            { SearchRoutes.install(it) },
            { MineRoutes.install(it) },
            { DiscoveryRoutes.install(it) },
            { GoodsRoutes.install(it) },
        )

        private var running: StubServer? = null

        /**
         * Starts one server (once per class loader) and points the app at it: BuildConfig.BASE_URL
         * reads the app.base_url property when the app first loads it.
         */
        @JvmStatic
        fun ensureStarted(): StubServer = running ?: StubServer().start().also {
            running = it
            System.setProperty("app.base_url", it.baseUrl)
        }

        /** Runs the server alone on port stub.port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(System.getProperty("stub.port", "8080").toInt()).start()
            println("[stub] serving ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
