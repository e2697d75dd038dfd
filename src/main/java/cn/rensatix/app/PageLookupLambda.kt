/*
 * Deferred regex search: each invoke() runs cache.find on key from index pageIndex and returns
 * null when nothing matches.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda
import kotlin.text.Regex

class PageLookupLambda(
    @JvmField val cache: Regex,
    @JvmField val key: CharSequence,
    @JvmField val pageIndex: Int
) : Lambda<MatchResult?>(0), Function0<MatchResult?> {
    override fun invoke(): MatchResult? = cache.find(key, pageIndex)
}
