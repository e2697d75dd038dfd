/*
 * Holds one clickable home-screen entry (image, title, links and two int flags) and flattens it
 * into a Parcel as four strings, two ints and two more strings in fixed field order. The Parcel
 * constructor reads them back in exactly that order, and CREATOR only delegates to it, so any
 * added or reordered field must be changed in both places.
 */
package cn.cymenia.app.navigation.home.main.dynamicActivity

import android.os.Parcel
import android.os.Parcelable

class DynamicContentData(
    var imageUrl: String = "",
    var title: String = "",
    var linkUrl: String = "",
    var pointType: String = "",
    var action: Int = -1,
    var needsLogin: Int = 0,
    var activityId: String = "",
    var linkForConversion: String = ""
) :Parcelable {
    /**
     * The non-null assertions hold because every field is a non-null String, so writeToParcel
     * never writes a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(linkUrl)
        parcel.writeString(pointType)
        parcel.writeInt(action)
        parcel.writeInt(needsLogin)
        parcel.writeString(activityId)
        parcel.writeString(linkForConversion)
    }

    companion object CREATOR : Parcelable.Creator<DynamicContentData> {
        override fun createFromParcel(parcel: Parcel): DynamicContentData {
            return DynamicContentData(parcel)
        }

        override fun newArray(size: Int): Array<DynamicContentData?> {
            return arrayOfNulls(size)
        }
    }

}
