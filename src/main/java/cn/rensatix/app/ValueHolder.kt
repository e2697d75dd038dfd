/*
 * Bj subclass built with type 2 that holds a mutable nullable string value; DEFAULT_TYPE repeats
 * the 2.
 */
package cn.rensatix.app

class ValueHolder : Bj(type = 2) {
    var value: String? = null

    companion object {
        const val DEFAULT_TYPE = 2

    }
}
