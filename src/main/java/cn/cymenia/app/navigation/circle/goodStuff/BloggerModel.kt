/*
 * Holds one blogger's id, name, avatar, follow state and follower count. It writes these to a
 * Parcel and rebuilds them from one through CREATOR.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BloggerModel(
    val userId: Long,
    val nikeName: String,
    val avatar: String,
    var followedStatus: Boolean,
    val followerCount: String = ""
) : Parcelable {

    /**
     * Field order here is the contract. createFromParcel reads the same five values in the same
     * order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nikeName)
        parcel.writeString(avatar)
        // True is stored as 1 and false as 0. The reader maps any nonzero int back to true.
        parcel.writeInt(if (followedStatus) 1 else 0)
        parcel.writeString(followerCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BloggerModel> = object : Parcelable.Creator<BloggerModel> {
            override fun createFromParcel(parcel: Parcel): BloggerModel {
                return BloggerModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BloggerModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
