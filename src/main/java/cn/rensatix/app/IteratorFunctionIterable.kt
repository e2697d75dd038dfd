/*
 * Each iterator() call invokes the function again for its iterator.
 */
package cn.rensatix.app

public class IteratorFunctionIterable(private val function: () -> Iterator<Any?>) : Iterable<Any?> {
    public override fun iterator(): Iterator<Any?> {
        return function.invoke()
    }
}
