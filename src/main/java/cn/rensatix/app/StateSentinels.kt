/*
 * Holds the NONE and PENDING sentinels and builds mutable state values; initialize and release do
 * nothing.
 */
package cn.rensatix.app

object StateSentinels {

    @JvmField
    val NONE = ValueHolder2("NONE")

    @JvmField
    val PENDING = ValueHolder2("PENDING")

    const val STATE_COUNT = 2

    @JvmStatic
    fun initialize() {


    }

    @JvmStatic
    fun <T> of(value: T): MutableStateValue<T> {

        // A null value is stored as NULL_SENTINEL.
        val stateValueImpl = MutableStateValueImpl<T>(value ?: SentinelValues.NULL_SENTINEL)

        return stateValueImpl

    }

    @JvmStatic
    fun release() {


    }

}
