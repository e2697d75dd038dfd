/*
 * Rewrites every outgoing request with a fixed header set (auth token, app version, terminal,
 * device, channel and local IP), then passes it down the OkHttp chain.
 */
package cn.rensatix.app

import com.blankj.utilcode.util.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(buildHeaders(chain.request()))
    }

    /**
     * 构造请求头
     *
     * @param request 请求
     * @return 包含请求头的请求
     */
    private fun buildHeaders(request: Request): Request {
        val builder = request.newBuilder()
        // header() replaces any same-named header already on the request.
        builder.header(
            "Authorization",
            "Bearer_" + UserPreferences.getInstance().token
        )
        builder.header("terminalType", "Android")
        builder.header("versionCode", appVersionCode.toString())
        builder.header("versionName", appVersionName)
        builder.header(
            "deviceType",
            if (isAndroidQOrAbove()) "" else LoginManager.get().getDeviceType()
        )
        builder.header("device", getDeviceInfo())
        builder.header("channel", "default")
        // true requests an IPv4 address.
        val ipAddress = NetworkUtils.getIPAddress(true)
        builder.header("clientIp", ipAddress)
        return builder.build()
    }
}
