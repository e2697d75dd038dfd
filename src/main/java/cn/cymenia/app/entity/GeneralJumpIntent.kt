package cn.cymenia.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.cymenia.domin.improve.bean.IJump

data class GeneralJumpIntent(
    private val arg0: Int? = null,
    private val arg1: Int? = null,
    private val arg2: Int? = null,
    private val arg3: String? = null,
    private val arg4: String? = null,
    private val arg5: String? = null,
    private val arg6: Long? = null,
    private val arg7: Long? = null,
    private val arg8: Long? = null
) : Parcelable, IJump {

    override fun getFirstIntegerValue() = arg0

    override fun getSecondIntegerValue() = arg1

    override fun getThirdIntegerValue() = arg2

    override fun getFirstStringValue() = arg3

    override fun getSecondStringValue() = arg4

    override fun getThirdStringValue() = arg5

    override fun getFirstLongValue() = arg6

    override fun getSecondLongValue() = arg7

    override fun getThirdLongValue() = arg8

    override fun describeContents(): Int = 0

    /**
     * Each nullable number is written as a presence flag (0 = null, 1 = present), followed by the
     * value only when present. Strings carry their own null marker. Example: arg0 = 5 writes 1, 5,
     * while a null arg0 writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (null == arg0) writeInt(0)
            else {
                writeInt(1)
                writeInt(arg0)
            }

            if (null == arg1) writeInt(0)
            else {
                writeInt(1)
                writeInt(arg1)
            }

            if (null == arg2) writeInt(0)
            else {
                writeInt(1)
                writeInt(arg2)
            }

            writeString(arg3)

            writeString(arg4)
            writeString(arg5)

            if (null == arg6) writeInt(0)
            else {
                writeInt(1)
                writeLong(arg6)
            }

            if (null == arg7) writeInt(0)
            else {
                writeInt(1)
                writeLong(arg7)
            }

            if (null == arg8) writeInt(0)
            else {
                writeInt(1)
                writeLong(arg8)
            }
        }
    }

    class Creator : Parcelable.Creator<GeneralJumpIntent> {

        override fun createFromParcel(source: Parcel): GeneralJumpIntent {
            return source.run {
                // Arguments evaluate left to right, so the reads follow the write order exactly.
                // Adding, removing or reordering a field in one method but not the other shifts
                // every later value.
                GeneralJumpIntent(
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),

                    readString(),
                    readString(),
                    readString(),

                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                )
            }
        }

        override fun newArray(size: Int): Array<GeneralJumpIntent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
