/*
 * Holds one image entry and flattens it into a Parcel and back, so createFromParcel must read
 * fields in exactly the order writeToParcel writes them.
 */
package cn.cymenia.app.widget.grid

import android.os.Parcel
import android.os.Parcelable

data class NineImage(
    val thumb: String?,
    val href: String?,
    val w: Int?,
    val h: Int?,
    val type: Int?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumb)
        parcel.writeString(href)
        // Each nullable Int is written as a presence flag followed by the value only when present,
        // e.g. w = 120 writes 1 then 120, while null writes just 0.
        if (w != null) {
            parcel.writeInt(1)
            parcel.writeInt(w)
        } else {
            parcel.writeInt(0)
        }

        if (h != null) {
            parcel.writeInt(1)
            parcel.writeInt(h)
        } else {
            parcel.writeInt(0)
        }

        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NineImage> {
        override fun createFromParcel(parcel: Parcel): NineImage {
            // Reads the two strings, then for each Int a flag, and takes a second readInt only
            // when that flag is nonzero.
            return NineImage(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NineImage?> {
            return arrayOfNulls(size)
        }
    }
}
