/*
 * Paged request for a url and sort value, plus trailing-slash trimming.
 */
package cn.cymenia.domin.improve.request

import androidx.annotation.Keep
import cn.rensatix.app.PagingBase

@Keep
data class PathConfigReq(
    var url: String, var sort: Int
) : PagingBase() {
    companion object {
        fun trimTrailingSlash(url: String): String {
            return if (url.endsWith("/")) {
                // Removes only one slash, so "a//" becomes "a/".
                url.removeSuffix("/")
            } else {
                url
            }
        }
    }
}
