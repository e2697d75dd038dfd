package cn.rensatix.app
import okhttp3.HttpUrl

import java.net.Proxy

class ProxyResolver(
	val client: RouteSelector,
	val proxy: Proxy?,
	val request: HttpUrl
) : cn.rensatix.app.Lambda<List<Proxy>>(0), Function0<List<Proxy>> {
	// Uses the explicit proxy if set, otherwise asks the proxy selector; falls back to a direct connection.
	override fun invoke(): List<Proxy> {
		return proxy?.let {
			listOf(it)
		} ?: run {
			val uri = request.uri()
			// A URI with no host skips the proxy selector and connects directly.
			if (uri.host == null) {
				return@run ProxyLists.immutableListOf(Proxy.NO_PROXY)
			}

			val proxiesOrNull = client.address().proxySelector().select(uri)

			// A null or empty selector result also falls back to NO_PROXY, so the list is never
			// empty.
			return@run if (proxiesOrNull != null && proxiesOrNull.isNotEmpty()) {
				ProxyLists.toImmutableList(proxiesOrNull)
			} else ProxyLists.immutableListOf(Proxy.NO_PROXY)
		}
	}
}
