/*
 * Holds six mini share strings; only miniUrl is var, so it can be reassigned after construction.
 */
package cn.cymenia.domin.bean.share

data class Mini(
    val miniTitle: String,
    val miniPhoto: String,
    var miniUrl: String,
    val miniCompatibleUrl: String,
    val miniOriginalId: String,
    val miniDesc: String
)
