package cn.rensatix.app

/**
 * Shared empty array instance.
 */
val EMPTY_ARRAY = arrayOf<Any?>()

const val DEFAULT_CAPACITY = 10

/**
 * The maximum size of array to allocate.
 */
const val MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8

/**
 * Does nothing. It can be passed wherever a no-argument Unit function is expected.
 */
fun noOp() {

}
