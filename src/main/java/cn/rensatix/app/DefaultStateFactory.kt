/*
 * Zero-argument factory that builds a WebNoteRefresher over the repository's couponApi().
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

object DefaultStateFactory : Lambda<WebNoteRefresher>(0), () -> WebNoteRefresher {
    override fun invoke() = WebNoteRefresher(RetrofitManager.repository.couponApi())
}
