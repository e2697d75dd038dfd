/*
 * Returns the element at index, indexing Lists directly and otherwise walking the collection,
 * throwing IndexOutOfBoundsException when absent.
 */
package cn.rensatix.app

public fun <T> Collection<T>.elementAt(index: Int): T {
    if (this is List) return this[index]
    return elementAtOrElse(index) {
        throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
    }
}
