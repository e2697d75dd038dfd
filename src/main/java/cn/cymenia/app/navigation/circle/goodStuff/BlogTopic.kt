/*
 * Lets a topic's id and name travel inside a Parcel, for example in Bundle arguments.
 * writeToParcel and ParcelCreator must handle the fields in the same order: id first, then name.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BlogTopic(
	val id: Long,
	var name: String

) : Parcelable {


	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(this.id)
		parcel.writeString(this.name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<BlogTopic> {
		override fun createFromParcel(parcel: Parcel): BlogTopic {
			// Fields are read back in the order they were written. The !! holds because name is a
			// non-null String.
			return BlogTopic(parcel.readLong(), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<BlogTopic?> {
			return arrayOfNulls(size)
		}
	}
}
