/*
 * Holds a recommended sentence and its id; only state is reassignable.
 */
package cn.cymenia.domin.bean.circle

data class RecommendSentenceList(
    val id: Int?,
    val recommendSentence: String?,
    var state: Boolean?
)
