/*
 * Carries an order number, an optional remaining payment time, a total amount and a return flag
 * through a Parcel. writeToParcel and createFromParcel must keep the same field order.
 */
package cn.cymenia.app.features.xt.bean

import android.os.Parcel
import android.os.Parcelable

class XtPayOrderPara(
    var orderNo: String? = null,
    var remainingPaymentTime: Long? = null,
    var totalAmount: String? = null,
    var returnBack: Boolean = false
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        // Write order is orderNo, a 1/0 presence flag, the Long only when present, totalAmount,
        // then returnBack as 1 or 0.
        remainingPaymentTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(remainingPaymentTime ?: 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(totalAmount)
        parcel.writeInt(if (returnBack) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<XtPayOrderPara> {
        override fun createFromParcel(parcel: Parcel): XtPayOrderPara {
            // Arguments are read in the order they were written, and any nonzero returnBack int
            // becomes true.
            return XtPayOrderPara(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<XtPayOrderPara?> {
            return arrayOfNulls(size)
        }
    }

}
