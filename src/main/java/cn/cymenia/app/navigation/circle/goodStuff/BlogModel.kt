/*
 * Holds one blog post's fields and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields into a Parcel in constructor order, and the CREATOR companion
 * reads them back in that same order to rebuild the object. The two lists must stay aligned. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BlogModel(
    val id: Long,
    val type: Int,
    val title: String,
    val content: String,
    val coverImage: String,
    val images: MutableList<String>,
    val coverImgHeight: Int,
    val coverImgWidth: Int,
    val updatedTime: String,
    val collectCount: String,
    val likeCount: String,
    val readCount: String,
    val repostCount: String,
    val contentUrl: String,
    val videoUrl: String,
    var collectedStatus: Boolean,
    var dislike: Boolean,
    var likedStatus: Boolean,
    val topic: MutableList<String>
) : Parcelable {

    /**
     * The write order defines the Parcel layout. A field added, removed or moved here must change
     * at the same position in createFromParcel, or every later read gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(coverImage)
        parcel.writeStringList(images)
        parcel.writeInt(coverImgHeight)
        parcel.writeInt(coverImgWidth)
        parcel.writeString(updatedTime)
        parcel.writeString(collectCount)
        parcel.writeString(likeCount)
        parcel.writeString(readCount)
        parcel.writeString(repostCount)
        parcel.writeString(contentUrl)
        parcel.writeString(videoUrl)
        // Each flag is stored as an int, with true as 1 and false as 0. The reader maps any
        // nonzero int back to true.
        parcel.writeInt(if (collectedStatus) 1 else 0)
        parcel.writeInt(if (dislike) 1 else 0)
        parcel.writeInt(if (likedStatus) 1 else 0)
        parcel.writeStringList(topic)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlogModel> {
        /**
         * Each readString()!! expects a non-null string in that slot, which holds for Parcels
         * written by writeToParcel because every String property is non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): BlogModel = BlogModel(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.createStringArrayList() as MutableList<String>
        )

        override fun newArray(size: Int): Array<BlogModel?> = arrayOfNulls(size)
    }
}
