/*
 * Wraps an iterator and pairs each value with its position, counting from 0.
 */
package cn.rensatix.app

/** An iterator of values with indices. */
class IndexedIterator<out T>(@JvmField val iterator: Iterator<T>) : Iterator<IndexedEntry<T>> {
  @JvmField
  var index = 0
  override fun hasNext(): Boolean = iterator.hasNext()
  override fun next(): IndexedEntry<T> {
    // When the index wraps past Int.MAX_VALUE to a negative value, throwIndexOverflow is called
    // before a negative index can be returned.
    val current = index++
    if (current < 0) CollectionsUtil.throwIndexOverflow()
    return IndexedEntry(current, iterator.next())
  }
}
