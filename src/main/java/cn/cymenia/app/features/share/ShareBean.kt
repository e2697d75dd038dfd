/*
 * Carries the data for one share request across a Bundle through hand-written Parcelable support:
 * the link, text, image locations, mini-program id and path, and the platform code. writeToParcel
 * writes the nine strings in declaration order, and CREATOR reads them back in that same order
 * into the constructor. Adding, removing or reordering a field must therefore be done in both
 * places. All fields default to non-null strings.
 */
package cn.cymenia.app.features.share

import android.os.Parcel
import android.os.Parcelable

data class ShareBean(
    val linkUrl: String = "", //链接地址
    val shareTitle: String = "", //标题
    val shareDes: String = "", //描述
    val shareType: String = "", //类型
    val imageUrl: String = "", //图片网络路径
    val imageLocalPath: String = "", //图片本地路径
    val appletsId: String = "", //小程序标识
    val appletsPath: String = "",  //要打开的小程序路径
    val sharePlatform: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes every field, and none of them can be null, so readString on the reading side returns
     * non-null for a parcel written here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(linkUrl)
            writeString(shareTitle)
            writeString(shareDes)
            writeString(shareType)
            writeString(imageUrl)
            writeString(imageLocalPath)
            writeString(appletsId)
            writeString(appletsPath)
            writeString(sharePlatform)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareBean> {
        override fun createFromParcel(parcel: Parcel): ShareBean {
            // Arguments are positional: the nth read fills the nth constructor parameter, matching
            // the write order above. A parcel holding fewer strings fails the non-null assertion.
            return ShareBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareBean?> {
            return arrayOfNulls(size)
        }
    }

}
