/*
 * Carries a message list's title, type and message count from the activity to its fragment by
 * writing them into a Parcel and rebuilding them from it.
 */
package cn.cymenia.app.navigation.mine.msg

import android.os.Parcel
import android.os.Parcelable

data class MessageIntent(val title:String,val type : Int,val messageCount : Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(messageCount)
    }
    companion object CREATOR : Parcelable.Creator<MessageIntent> {
        override fun createFromParcel(parcel: Parcel): MessageIntent {
            // Reads fields in the same order writeToParcel wrote them, so changing the order on
            // either side shifts the values.
            return MessageIntent(parcel.readString()!!,parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<MessageIntent?> {
            return arrayOfNulls(size)
        }
    }
}
