/*
 * Holds goods-sharing data that Gson builds from JSON: prices, pictures, the tbk password text,
 * and mini-program share parameters. Several fields accept alternate JSON keys, so one class can
 * read payloads that use different names. The var fields can be reassigned after parsing.
 */
package cn.cymenia.domin.bean.goods

import com.google.gson.annotations.SerializedName

/**
 * When a JSON object carries both a main key and its alternate, Gson keeps whichever it reads
 * last. Every field is nullable, so a missing key leaves null.
 */
data class GoodsShareBean(
    val title: String?,
    val shortTitle: String?,
    val tbkPwd: String?,
    val itemQRCode: String?,
    @SerializedName(value = "itemPrice", alternate = ["originPrice"])
    val itemPrice: String?,
    @SerializedName(value = "endPrice", alternate = ["itemEndPrice"])
    val itemEndPrice: String?,
    @SerializedName(value = "pictUrl", alternate = ["itemPic"])
    val itemPic: String?,
    val normalTkmoney: String?,
    val couponMoney: String?,
    val shopType: String?,
    //商品小图片集合
    var smallImages: List<String>?,
    //应用下载地址
    var appDownloadUrl: String?,
    //分享内容
    var shareContent: String?,
    //用户编码
    var userCode: String?,
    //口令分享内容
    var tbkPwdContent: String?,
    //小程序分享参数
    @SerializedName(value = "shareTitle")
    val miniTitle: String?,
    @SerializedName(value = "sharePhoto")
    val miniPhoto: String?,
    @SerializedName(value = "shareUrl")
    var miniUrl: String?,
    @SerializedName(value = "compatibleUrl")
    val miniCompatibleUrl: String?,
    @SerializedName(value = "originalId")
    val miniOriginalId: String?,
    @SerializedName(value = "shareDesc")
    val miniDesc: String?
)
