/*
 * Detects an Android runtime by whether android.os.Build can be loaded.
 */
package cn.rensatix.app

val isAndroid = kotlin.runCatching { Class.forName("android.os.Build") }.isSuccess
