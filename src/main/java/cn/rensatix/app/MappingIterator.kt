/*
 * Lazy iterator for a mapping sequence: each next pulls one upstream element and applies the
 * owner's transformer.
 */
package cn.rensatix.app

class MappingIterator<T, R>(@JvmField val owner: MappingSequence<T, R>) : Iterator<R> {
    val iterator: Iterator<T> = owner.sequence.iterator()

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): R {
        return owner.transformer.invoke(iterator.next())
    }

}
