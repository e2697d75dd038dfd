package cn.rensatix.app
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import java.io.IOException

interface Authenticator {
    /**
     * Returns the request to send next, or null to give up, as NONE always does.
     */
    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        /**
         * An authenticator that knows no credentials and makes no attempt to authenticate.
         */
        @JvmField
        val NONE: Authenticator = NullAuthenticator()

        @JvmField
        val DEFAULT: Authenticator = DefaultAuthenticator()

        // Always returns null, so callers never get a follow-up request.
        private class NullAuthenticator : Authenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                return null // Give up, we don't know how to authenticate.
            }
        }
    }
}
