/*
 * Holds two amounts, normalAmount and upgradeAmount, both as plain strings.
 */
package cn.cymenia.domin.bean.share

data class Earn(
    val normalAmount: String,
    val upgradeAmount: String
)
