/*
 * Groups a cover image URL, a list of graphic strings and an item QR code string.
 */
package cn.cymenia.domin.bean.share

data class Image(
    val coverImageUrl: String,
    val graphic: List<String>,
    val itemQRCode: String
)
