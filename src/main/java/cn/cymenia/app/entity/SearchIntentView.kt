/*
 * Holds a platform name and search words and carries them across a Parcel, writing both strings in
 * a fixed order that the creator reads back in that same order.
 */
package cn.cymenia.app.entity

import android.os.Parcel
import android.os.Parcelable

class SearchIntentView() : Parcelable {
    var platform: String = ""
    var searchWords: String = ""

    constructor(platForm: String, searchWords: String) : this() {
        this.platform = platForm
        this.searchWords = searchWords
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.platform)
        parcel.writeString(this.searchWords)
    }

    class ParcelCreator : Parcelable.Creator<SearchIntentView> {
        override fun createFromParcel(inParcel: Parcel): SearchIntentView {
            // Strings are read in write order, platform first, and a null read becomes an empty
            // string.
            return SearchIntentView(inParcel.readString() ?: "", inParcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<SearchIntentView?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR:
                Parcelable.Creator<SearchIntentView> = ParcelCreator()
    }
}
