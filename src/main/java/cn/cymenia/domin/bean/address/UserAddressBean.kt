/*
 * Holds one delivery address and makes it Parcelable; the Parcel constructor and writeToParcel
 * must handle the eight fields in the same order, or values land in the wrong properties.
 */
package cn.cymenia.domin.bean.address

import android.os.Parcel
import android.os.Parcelable

/**
 * desc 用户地址实体类
 */
data class UserAddressBean(
    val receiver: String?,      // 收货人
    val phone: String?,     // 收货人电话
    val province: String?,      // 所在省份
    val city: String?,      // 所在城市
    val area: String?,      // 所在区域
    val detailed: String?,      // 详细地址
    val id: Int?,       // 收货地址ID
    val acquired: String?
) : Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them; an id that is not an Int
     * becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiver)
        parcel.writeString(phone)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(detailed)
        // Written with writeValue rather than writeInt, so a null id survives the round trip.
        parcel.writeValue(id)
        parcel.writeString(acquired)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserAddressBean> {
        override fun createFromParcel(parcel: Parcel): UserAddressBean {
            return UserAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<UserAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
