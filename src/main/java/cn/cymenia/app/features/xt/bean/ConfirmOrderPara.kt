/*
 * Carries a SKU id string and an optional goods count between Android components by writing them
 * to a Parcel and rebuilding them in the same order.
 */
package cn.cymenia.app.features.xt.bean

import android.os.Parcel
import android.os.Parcelable

class ConfirmOrderPara(
    var skuIds: String? = null,
    var goodsCount: Int?=null,
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuIds)
        // A null count is written as a single 0 flag, while 5 becomes flag 1 then 5.
        // createFromParcel reads the flag first to decide whether a value follows.
        goodsCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmOrderPara> {
        override fun createFromParcel(parcel: Parcel): ConfirmOrderPara {
            return ConfirmOrderPara(
                parcel.readString(), if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ConfirmOrderPara?> {
            return arrayOfNulls(size)
        }
    }

}
