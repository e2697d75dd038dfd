/*
 * Creates an array of nulls sized to the owner's items list as it stands at each call.
 */
package cn.rensatix.app

class ArrayFactory2(private val owner: ArrayHolder) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls<Any?>(owner.items.size)
    }
}
