package cn.cymenia.domin.bean.search

/**
 * 关键字联想 Bean
 */
data class KeywordAssociationBean(
    var wordList: List<String>? = null
)
