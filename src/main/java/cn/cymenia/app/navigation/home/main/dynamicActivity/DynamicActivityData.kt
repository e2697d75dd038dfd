/*
 * Wraps a list of DynamicContentData entries as one multi-type list row that can travel through a
 * Parcel. writeToParcel writes the entry count and then each entry, and CREATOR reads the count
 * and that many entries back in the same order, so the two methods must change together.
 */
package cn.cymenia.app.navigation.home.main.dynamicActivity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.cymenia.app.entity.MultiItemBean

import java.util.ArrayList

@Keep
class DynamicActivityData(
    var activities: ArrayList<DynamicContentData>
) : MultiItemBean(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The count goes first so createFromParcel can size its list and know how many entries
            // to read before the data runs out.
            writeInt(activities.size)
            activities.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicActivityData> {
        override fun createFromParcel(parcel: Parcel): DynamicActivityData {
            val size = parcel.readInt()
            val activities = ArrayList<DynamicContentData>(size)
            for (i in 0 until size) {
                activities.add(parcel.readParcelable(DynamicActivityData::class.java.classLoader)!!)
            }
            return DynamicActivityData(activities)
        }

        override fun newArray(size: Int): Array<DynamicActivityData?> {
            return arrayOfNulls(size)
        }

    }

}
