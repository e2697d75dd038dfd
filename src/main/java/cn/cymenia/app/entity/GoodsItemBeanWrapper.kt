/*
 * Holds one goods row's display texts and id for a multi-type list, and parcels them field by
 * field. itemType and spanSize from MultiItemBean are not written, so an unparcelled copy starts
 * with both at 0.
 */
package cn.cymenia.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class GoodsItemBeanWrapper(
    val type: String?,
    val goodsId: Long?,
    val shopTitle: String?,
    val shopSubTitle: String?,
    val imageUrl: String?,
    val shopDiscountPrice: String?,
    val shopNoDiscountPrice: String?,
    val shopCoupon: String?,
    val shopItemEstimateEarn: String?,
    val shopItemUpgradeEarn: String?,
    val shopItemSold: String?,
    val shopName: String?
) : MultiItemBean(), Parcelable {

    /**
     * An unset or zero item type falls back to 117. Any non-zero value given through setItemType
     * is returned unchanged, so 5 stays 5.
     */
    override fun getItemType(): Int {
        val defaultType = super.getItemType()
        return if (defaultType == 0) {
            117
        } else {
            defaultType
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type)
            // goodsId is the only nullable number, so it gets a presence flag of 0 or 1 before the
            // long, and the Creator reads that flag first to match.
            if (goodsId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(goodsId)
            }

            writeString(shopTitle)
            writeString(shopSubTitle)
            writeString(imageUrl)

            writeString(shopDiscountPrice)
            writeString(shopNoDiscountPrice)

            writeString(shopCoupon)

            writeString(shopItemEstimateEarn)
            writeString(shopItemUpgradeEarn)

            writeString(shopItemSold)

            writeString(shopName)
        }
    }

    class Creator : Parcelable.Creator<GoodsItemBeanWrapper> {
        override fun createFromParcel(source: Parcel): GoodsItemBeanWrapper {
            // The eleven strings are read in the same order they were written, with type first and
            // shopName last.
            return source.run {
                GoodsItemBeanWrapper(
                    readString(),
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

                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<GoodsItemBeanWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
