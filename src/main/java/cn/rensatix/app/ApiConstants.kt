/*
 * Holds shared constants: three paging sizes (all 20), the authorization header name with its
 * token prefix, string keys for client details such as terminal type, version, client IP, device
 * and channel, and a nested set of numeric result codes.
 */
package cn.rensatix.app

interface ApiConstants {
    companion object {
        const val LIST_SIZE = 20
        const val PAGE_SIZE = 20
        const val MAX_SIZE = 20

        const val AUTHORIZATION_HEADER = "Authorization"
        const val BEARER_PREFIX = "Bearer_"

        const val TERMINAL_TYPE = "terminalType"
        const val ANDROID_TYPE = "Android"

        const val VERSION_CODE = "versionCode"
        const val VERSION_NAME = "versionName"

        const val CLIENT_IP = "clientIp"
        const val DEVICE_TYPE = "deviceType"
        const val DEVICE = "device"
        const val CHANNEL = "channel"
    }

    /**
     * The result codes live in this nested interface's companion, so they are reached through
     * ApiConstants.ErrorCodes and not the outer companion.
     */
    interface ErrorCodes {
        companion object {
            const val CODE_ZERO = 0
            const val CODE_ONE = 1
            const val CODE_MINUS_101 = -101
            const val CODE_1000 = 1000
        }
    }

}
