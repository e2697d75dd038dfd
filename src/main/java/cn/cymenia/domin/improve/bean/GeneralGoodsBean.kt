/*
 * Holds one goods item that Gson fills from JSON, where several properties take differently named
 * keys and goodsTitle also accepts "title". The item can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR builds items through that constructor. The two mutable
 * flags default to false and travel as single bytes.
 */
package cn.cymenia.domin.improve.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 通用的商品
 */
data class GeneralGoodsBean(val goodsId: Long?,
                            @SerializedName(value = "goodsTitle", alternate = ["title"])
                            val goodsTitle: String?,
                            val pictUrl: String?,
                            val videoUrl: String?,
                            @SerializedName("priceLable")
                            val priceLabel: String?,
                            val topTkmoney: String?,
                            val originPrice: String?,
                            val referLable: String?,
                            val endPrice: String?,
                            val couponAmount: String?,
                            val storeName: String?,
                            val platform: String?,
                            val platformLable: String?,
                            val sellCount: String?,
                            @SerializedName("couponUrl")
                            val couponUrlForJd: String?,
                            @SerializedName("recommendSentence")
                            val recommendation: String?,
                            @SerializedName("appoint")
                            val stickyOnTop: Int?,
                            @SerializedName("id")
                            val stickyOnTopId: Int?,
                            var isGoodsSelected: Boolean = false,
                            var showOrHide: Boolean = false
) : Parcelable {
    /**
     * Each value is read in exactly the order writeToParcel writes it, so reordering either side
     * assigns values to the wrong fields. The nullable Long and Int values go through readValue so
     * that a written null comes back as null. Any nonzero flag byte reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    /**
     * writeValue is used for the nullable numbers because it records a type tag that allows null.
     * writeString also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(goodsId)
        parcel.writeString(goodsTitle)
        parcel.writeString(pictUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(priceLabel)
        parcel.writeString(topTkmoney)
        parcel.writeString(originPrice)
        parcel.writeString(referLable)
        parcel.writeString(endPrice)
        parcel.writeString(couponAmount)
        parcel.writeString(storeName)
        parcel.writeString(platform)
        parcel.writeString(platformLable)
        parcel.writeString(sellCount)
        parcel.writeString(couponUrlForJd)
        parcel.writeString(recommendation)
        parcel.writeValue(stickyOnTop)
        parcel.writeValue(stickyOnTopId)
        // Each flag is written as 1 or 0, which the constructor's comparison with zero turns back
        // into a Boolean.
        parcel.writeByte(if (isGoodsSelected) 1 else 0)
        parcel.writeByte(if (showOrHide) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, and naming the companion
     * object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<GeneralGoodsBean> {
        override fun createFromParcel(parcel: Parcel): GeneralGoodsBean {
            return GeneralGoodsBean(parcel)
        }

        /**
         * Returns an array whose slots all start as null, sized for the caller to fill.
         */
        override fun newArray(size: Int): Array<GeneralGoodsBean?> {
            return arrayOfNulls(size)
        }
    }

}
