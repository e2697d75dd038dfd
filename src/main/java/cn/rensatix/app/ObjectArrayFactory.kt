/*
 * Creates a null-filled array sized to the owner's indexed collection.
 */
package cn.rensatix.app

class ObjectArrayFactory<T>(private val owner: CombineCoroutine<T>) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(owner.indexed.size)
    }
}
