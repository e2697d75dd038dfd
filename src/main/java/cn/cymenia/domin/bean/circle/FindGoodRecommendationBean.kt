package cn.cymenia.domin.bean.circle

/**
 * @Des: 找好货推荐语
 */
data class FindGoodRecommendationBean(
    val recommendSentenceList: List<RecommendSentenceList>?,
    var goodsId: Long?,
    var platform: String?,
    var recommendStatus: Int?,
    var recommendAbleStatus: Int?,
    val tipsSentence: String?,
    val recommendSentence: String?,
) {


}
