package cn.rensatix.stub

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Login tokens of the stub backend: each names a user until it is closed or its time (stub.token_ttl_s) runs out. */
class Sessions(private val ttlMillis: Long = System.getProperty("stub.token_ttl_s", "604800").toLong() * 1000) {
    private val tokens = ConcurrentHashMap<String, Pair<String, Long>>()

    fun open(userId: String): String =
        UUID.randomUUID().toString().replace("-", "").also { tokens[it] = userId to System.currentTimeMillis() + ttlMillis }

    fun userOf(token: String): String? = tokens[token]?.takeIf { it.second > System.currentTimeMillis() }?.first

    fun close(token: String) {
        tokens.remove(token)
    }
}
