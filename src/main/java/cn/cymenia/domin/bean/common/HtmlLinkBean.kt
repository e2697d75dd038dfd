package cn.cymenia.domin.bean.common

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key defaults to 1 rather than 0, so an instance built without an explicit id carries key 1,
 * and Room writes it under that key instead of generating a new one.
 */
@Entity(tableName = "html_link")
data class HtmlLinkBean(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 1L,
    val memberRights: String?,
    val newcomerGuide: String?,
    val officialAnnouncement: String?,
    val profitIllustration: String?,
    val registerProtocol: String?,
    val serviceRule: String?,
    val orderIllustration: String?,
    val withdrawIllustration: String?,
    val recommendInstruction: String?,
    val commonQuestion: String?,
    val aboutUs: String?,
    val cooperation: String?,
    val service: String?,
    val follow: String?,
    val integralMall: String?,
    val payGift: String?,
    val privacyProtocol: String?,
    val invite: String?,
    val crossBorderProtocol: String?,
    val activityIncomePage: String?,
    val sign: String?,
    val unreadMsgCount: String?,
    val quan365Refer: String?,
    val kfcRefer: String?,
    val coupon: String?,
    val credits: String?,
    val voucher: String?,
    val uploadProtocol: String?
)
