/*
 * Contract for per-platform TLS handling: implementations say whether they apply, configure an
 * SSLSocket for a host and protocols, and read back the selected protocol.
 */
package cn.rensatix.app
import okhttp3.Protocol

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface PlatformTls {
    fun isSupported(): Boolean

    fun supportsSocket(sslSocket: SSLSocket): Boolean

    /**
     * Implementations that don't override this decline every socket factory.
     */
    fun supportsSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager?

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun getSelectedProtocol(sslSocket: SSLSocket): String?
}
