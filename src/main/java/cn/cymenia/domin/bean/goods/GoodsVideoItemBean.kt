/*
 * Carries one video goods list item between Android components by implementing Parcelable by hand.
 * The secondary constructor must read the fields in exactly the order writeToParcel writes them,
 * since a parcel has no field names.
 */
package cn.cymenia.domin.bean.goods

import android.os.Parcel
import android.os.Parcelable

/**
 * 视频商品列表数据
 */
data class GoodsVideoItemBean(
    val itemId: Long?,
    val shopType: String?,
    val title: String?,
    val shortTitle: String?,
    val dyVideoTitle: String?,
    val dyVideoUrl: String?,
    val itemPic: String?,
    val itemPrice: String?,
    val itemEndPrice: String?,
    val normalTkmoney: String?,
    val upgradeTkmoney: String?,
    val couponMoney: String?,
    val shopItemSold: String?,
    val itemSale: String?,
    val firstFrame: String?,
) :  Parcelable {
    /**
     * Mirrors writeToParcel field by field; itemId comes back through readValue, and the safe cast
     * yields null when the stored value was null.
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
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records a type marker, so a null itemId stays null instead of becoming 0 as
        // writeLong would force.
        parcel.writeValue(itemId)
        parcel.writeString(shopType)
        parcel.writeString(title)
        parcel.writeString(shortTitle)
        parcel.writeString(dyVideoTitle)
        parcel.writeString(dyVideoUrl)
        parcel.writeString(itemPic)
        parcel.writeString(itemPrice)
        parcel.writeString(itemEndPrice)
        parcel.writeString(normalTkmoney)
        parcel.writeString(upgradeTkmoney)
        parcel.writeString(couponMoney)
        parcel.writeString(shopItemSold)
        parcel.writeString(itemSale)
        parcel.writeString(firstFrame)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable unmarshalling looks up a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<GoodsVideoItemBean> {
        override fun createFromParcel(parcel: Parcel): GoodsVideoItemBean {
            return GoodsVideoItemBean(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<GoodsVideoItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
