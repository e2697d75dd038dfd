package cn.rensatix.app

/**
 * Returns a set containing all elements of both the original set and the given [element].
 */
public operator fun <T> Set<T>.plus(element: T): Set<T> {
    // LinkedHashSet keeps the receiver's order with the new element last. An element that is
    // already present leaves the order unchanged, e.g. {a,b}+b gives {a,b}.
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

@InlineOnly
public inline fun <T> Set<T>.plusElement(element: T): Set<T> = plus(element)


/**
 * Returns a set containing all elements of both the original set and the given [elements] array.
 */
public operator fun <T> Set<T>.plus(elements: Array<out T>): Set<T> {
    // Capacity comes from the worst case with no overlap, e.g. 3 + 2 = 5 for a 3-set plus 2 items.
    val result = LinkedHashSet<T>(mapCapacity(size + elements.size))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set except the given [element].
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // Only the first equal element is dropped; after that, the flag skips the comparison for the
    // rest. The survivors keep their order.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

@InlineOnly
public inline fun <T> Set<T>.minusElement(element: T): Set<T> = minus(element)

/**
 * Returns a set containing all elements of the original set except elements from the given [elements] array.
 */
public operator fun <T> Set<T>.minus(elements: Array<out T>): Set<T> {
    // This copies first and then removes, so the receiver is never modified.
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result
}

/**
 * Returns a set containing all elements of both the original set and the given [elements] collection.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // When elements has no known size, the capacity guess is twice the receiver's size; the set
    // still grows if more arrive.
    val result = LinkedHashSet<T>(mapCapacity(collectionSizeOrNull(elements)?.let { this.size + it } ?: this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = convertToSetForSetOperationWith(elements, this)
    // With nothing to remove, this returns early without scanning.
    if (other.isEmpty())
        return this.toSet()
    return when (other) {
        is Set -> this.filterNotTo(LinkedHashSet()) { it in other }
        else -> {
            val result = this.toMutableSet()
            result.removeAll(other)
            result
        }
    }
}

/**
 * Returns a set containing all elements of both the original set and the given [elements] sequence.
 */
public operator fun <T> Set<T>.plus(elements: Sequence<T>): Set<T> {
    // A sequence has no size up front, so double the receiver's size is the guess.
    val result = LinkedHashSet<T>(mapCapacity(this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set except elements from the given [elements] sequence.
 */
public operator fun <T> Set<T>.minus(elements: Sequence<T>): Set<T> {
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result
}
