package cn.rensatix.app

/** A [Comparator] that orders `null` before any other value and delegates the rest to [comparator]. */
class NullsFirstComparator<T>(@JvmField val comparator: Comparator<in T>) : Comparator<T?> {
  override fun compare(a: T?, b: T?) = when {
    // The same reference, including both null, is equal before any null check.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> comparator.compare(a, b)
  }

}
