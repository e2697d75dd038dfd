/*
 * Plain class holding one title, so equality compares identity, not title.
 */
package cn.cymenia.domin.bean.home

class SubChannelBean(
    val title: String,
)
