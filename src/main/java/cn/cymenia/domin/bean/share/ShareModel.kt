/*
 * Bundles one goods item's share data (id, texts, invite code and the Price, Earn, Image,
 * TaobaoInfo and Mini objects); data-class equality compares all ten fields.
 */
package cn.cymenia.domin.bean.share

data class ShareModel(
    val goodsId: Long,
    val title: String,
    val appDownloadUrl: String,
    val content: String,
    val inviteCode: String,
    val price: Price,
    val earn: Earn,
    val image: Image,
    val taobaoInfo: TaobaoInfo,
    val mini: Mini
)
