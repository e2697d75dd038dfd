/*
 * Presents a two-argument function as a Sequence, building every iterator from the same block via
 * FunctionIterators.iterator.
 */
package cn.rensatix.app

class FunctionIterable(private val block: (Any?, Any?) -> Any?) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return FunctionIterators.iterator(block)
    }
}
