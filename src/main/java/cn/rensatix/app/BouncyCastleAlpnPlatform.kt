/*
 * Lets OkHttp negotiate ALPN on Bouncy Castle JSSE sockets. configureTls writes the protocol names
 * into the socket parameters, and getSelectedProtocol reads back the agreed protocol.
 * createPlatform returns an instance only when BouncyCastleTls reports support.
 */
package cn.rensatix.app
import okhttp3.Protocol

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleAlpnPlatform : PlatformTls {

    override fun isSupported(): Boolean = BouncyCastleTls.isSupported

    override fun supportsSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return super.supportsSocketFactory(sslSocketFactory)
    }

    override fun supportsSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    /**
     * Returns null, so no trust manager is taken from the factory.
     */
    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets that are not Bouncy Castle sockets are left unchanged, and the cast smart-casts
        // sslSocket for the lines below.
        if (supportsSocket(sslSocket)) sslSocket as BCSSLSocket
        else return

        val sslParameters = sslSocket.parameters
        sslParameters.applicationProtocols = AlpnProtocols.names(protocols).toTypedArray()
        sslSocket.parameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The socket must be a BCSSLSocket, because any other socket makes this cast throw.
        val alpnProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        // An empty string is treated the same as null, meaning no protocol was agreed.
        return if (alpnProtocol == null || alpnProtocol == "") null else alpnProtocol
    }

    companion object {
        fun createPlatform(): PlatformTls? = if (BouncyCastleTls.isSupported) BouncyCastleAlpnPlatform() else null
    }

}
