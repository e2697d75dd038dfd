/*
 * Holds one goods or ad card's fields for a multi-type list and moves them through a Parcel in one
 * fixed order. Each property getter is renamed on the JVM with a Value suffix, so the explicit
 * getX functions below can sit beside it without a signature clash. Java callers therefore see
 * both forms, while Kotlin property access uses the renamed getter. As in the other list beans,
 * the item type and span size are not parcelled.
 */
package cn.cymenia.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class GoodsWithAdsItemView(
    @get:JvmName("videoValue") val video: Boolean = false,

    @get:JvmName("goodsIdValue") val goodsId: Long?,
    @get:JvmName("titleValue") val title: String?,
    @get:JvmName("pictUrlValue") val pictUrl: String?,
    @get:JvmName("originPriceValue") val originPrice: String?,
    @get:JvmName("referLableValue") val referLable: String?,
    @get:JvmName("endPriceValue") val endPrice: String?,
    @get:JvmName("priceLableValue") val priceLable: String?,
    @get:JvmName("topTkmoneyValue") val topTkmoney: String?,
    @get:JvmName("couponAmountValue") val couponAmount: String?,
    @get:JvmName("storeNameValue") val storeName: String?,
    @get:JvmName("sellCountValue") val sellCount: String?,
    @get:JvmName("platformValue") val platform: String?,
    @get:JvmName("platformMsgValue") val platformMsg: String?,
    @get:JvmName("couponUrlForJdValue") val couponUrlForJd: String?,
    @get:JvmName("imageUrlValue") val imageUrl: String?,
    @get:JvmName("pointTypeValue") val pointType: String?,
    @get:JvmName("linkUrlValue") val linkUrl: String?,
    @get:JvmName("needsLoginValue") val needsLogin: Int?,
    @get:JvmName("activityIdValue") val activityId: String?,
    @get:JvmName("interLinkValue") val interLink: String?
) : MultiItemBean(), Parcelable {

    /**
     * Zero means the item type was never set, or was set to 0, and reports 117; any other value
     * set on the base passes through unchanged.
     */
    override fun getItemType(): Int {
        val defaultType = super.getItemType()
        return if (defaultType == 0) {
            117
        } else {
            defaultType
        }
    }

    /**
     * These explicit getters return the same backing values as the properties and sit alongside
     * the renamed JVM getters.
     */
    fun getVideo(): Boolean = video

    fun getGoodsId(): Long? = goodsId

    fun getTitle(): String? = title

    fun getPictUrl(): String? = pictUrl

    fun getOriginPrice(): String? = originPrice
    fun getReferLable(): String? = referLable
    fun getEndPrice(): String? = endPrice
    fun getPriceLable(): String? = priceLable
    fun getTopTkmoney(): String? = topTkmoney

    fun getCouponAmount(): String? = couponAmount
    fun getStoreName(): String? = storeName

    fun getSellCount(): String? = sellCount

    fun getPlatform(): String? = platform
    fun getPlatformMsg(): String? = platformMsg

    fun getCouponUrlForJd(): String? = couponUrlForJd

    fun getImageUrl(): String? = imageUrl

    fun getPointType(): String? = pointType

    fun getLinkUrl(): String? = linkUrl

    fun getNeedsLogin(): Int? = needsLogin

    fun getActivityId(): String? = activityId

    fun getInterLink(): String? = interLink

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The boolean travels as an int, 1 or 0, and the Creator turns any non-zero value back
            // into true.
            writeInt(if (video) 1 else 0)

            // Nullable numbers, goodsId here and needsLogin below, get a presence flag first:
            // goodsId = 8 writes 1 then 8, while null writes only 0.
            if (goodsId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(goodsId)
            }

            writeString(title)
            writeString(pictUrl)

            writeString(originPrice)
            writeString(referLable)
            writeString(endPrice)
            writeString(priceLable)
            writeString(topTkmoney)
            writeString(couponAmount)
            writeString(storeName)
            writeString(sellCount)

            writeString(platform)
            writeString(platformMsg)

            writeString(couponUrlForJd)

            writeString(imageUrl)

            writeString(pointType)

            writeString(linkUrl)

            // needsLogin sits between linkUrl and activityId, so its flag must be read at the same
            // position, or the last two strings are misread.
            if (needsLogin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(needsLogin)
            }

            writeString(activityId)

            writeString(interLink)
        }
    }

    class Creator : Parcelable.Creator<GoodsWithAdsItemView> {
        override fun createFromParcel(source: Parcel): GoodsWithAdsItemView {
            return source.run {
                // Arguments are positional and read in write order: video, goodsId, sixteen
                // strings from title to linkUrl, needsLogin, then activityId and interLink. The
                // default value of video is never used here.
                GoodsWithAdsItemView(
                    readInt() != 0,

                    if (readInt() == 0) null else readLong(),

                    readString(),
                    readString(),

                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),

                    readString(),
                    readString(),

                    readString(),

                    readString(),

                    readString(),

                    readString(),

                    if (readInt() == 0) null else readInt(),

                    readString(),

                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<GoodsWithAdsItemView?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds this static field by the name CREATOR when unmarshalling.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
