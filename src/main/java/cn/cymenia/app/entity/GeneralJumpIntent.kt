/*
 * Carries a jump target as three generic Int, String and Long slots that travel as a Parcelable
 * and are read back through the IJump getters. The secondary constructor folds goods fields into
 * these slots, taking the first non-null value of each chain. Type, jumpType or firstInteger go to
 * the first Int, and isSelf to the second. Platform or pages go to the first String, the coupon or
 * link names to the second String, and goodsId or ext to the first Long. The third slots stay
 * null. writeToParcel and the Creator must keep the same field order.
 */
package cn.cymenia.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.cymenia.domin.improve.bean.IJump

data class GeneralJumpIntent(
    val firstInteger: Int? = null,
    val secondInteger: Int? = null,
    val thirdInteger: Int? = null,
    val firstString: String? = null,
    val secondString: String? = null,
    val thirdString: String? = null,
    val firstLong: Long? = null,
    val secondLong: Long? = null,
    val thirdLong: Long? = null
) : Parcelable, IJump {

    /** The goods form its callers use: platform and goods id, the coupon link under any of its names, and the type. */
    constructor(
        firstInteger: Int? = null, secondInteger: Int? = null, platform: String? = null, goodsId: Long? = null,
        couponUrlForJd: String? = null, url: String? = null, outerUrl: String? = null, couponUrl: String? = null,
        webUrl: String? = null, linkUrl: String? = null, goodsMarkId: String? = null, pages: String? = null,
        ext: Long? = null, type: Int? = null, jumpType: Int? = null, isSelf: Int? = null
    ) : this(
        type ?: jumpType ?: firstInteger, isSelf ?: secondInteger, null, platform ?: pages,
        couponUrlForJd ?: url ?: outerUrl ?: couponUrl ?: webUrl ?: linkUrl ?: goodsMarkId, null, goodsId ?: ext
    )

    /**
     * A goods intent built with type = 3, jumpType = 5 and goodsId = 42 reads back 3 here and 42
     * from getFirstLongValue, because the first non-null value in each chain wins.
     */
    fun getFirstIntegerValue() = firstInteger

    fun getSecondIntegerValue() = secondInteger

    fun getThirdIntegerValue() = thirdInteger

    fun getFirstStringValue() = firstString

    fun getSecondStringValue() = secondString

    fun getThirdStringValue() = thirdString

    fun getFirstLongValue() = firstLong

    fun getSecondLongValue() = secondLong

    fun getThirdLongValue() = thirdLong

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Each nullable number is written as a presence flag (0 = null, 1 = present), followed by the
     * value only when present. Strings carry their own null marker. Example: firstInteger = 5 writes 1, 5,
     * while a null firstInteger writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (null == firstInteger) writeInt(0)
            else {
                writeInt(1)
                writeInt(firstInteger)
            }

            if (null == secondInteger) writeInt(0)
            else {
                writeInt(1)
                writeInt(secondInteger)
            }

            if (null == thirdInteger) writeInt(0)
            else {
                writeInt(1)
                writeInt(thirdInteger)
            }

            writeString(firstString)

            writeString(secondString)
            writeString(thirdString)

            if (null == firstLong) writeInt(0)
            else {
                writeInt(1)
                writeLong(firstLong)
            }

            if (null == secondLong) writeInt(0)
            else {
                writeInt(1)
                writeLong(secondLong)
            }

            if (null == thirdLong) writeInt(0)
            else {
                writeInt(1)
                writeLong(thirdLong)
            }
        }
    }

    class Creator : Parcelable.Creator<GeneralJumpIntent> {

        override fun createFromParcel(source: Parcel): GeneralJumpIntent {
            return source.run {
                // Reads fields in exactly the order they were written. Each if tests the presence
                // flag before reading the value, and Kotlin evaluates arguments left to right, so
                // moving one field on either side shifts every field after it.
                GeneralJumpIntent(
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),

                    readString(),
                    readString(),
                    readString(),

                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                )
            }
        }

        override fun newArray(size: Int): Array<GeneralJumpIntent?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable unmarshalling
         * looks up by that exact name.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
