/*
 * A Parcelable category that holds an id and a mutable name. writeToParcel and BlogCateCreator
 * pass these two fields through a Parcel in the same order.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BlogCate(
    val id: Long,
    var name: String
) :Parcelable {
    class BlogCateCreator : Parcelable.Creator<BlogCate?> {
        /**
         * Reads id and then name, the order writeToParcel writes them. The !! throws if a null
         * string sits at that position.
         */
        override fun createFromParcel(`in`: Parcel): BlogCate {
            return BlogCate(
                `in`.readLong(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BlogCate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlogCate?> = BlogCateCreator()
    }

}
