/*
 * Holds one headline entry, a title and an item id, both nullable.
 */
package cn.cymenia.domin.bean.home

data class HeadLineBean(
    val title: String?,
    val itemId: String?
)
