/*
 * Gives read-only sets Set-contract equality and hashing: equals accepts the same instance or any
 * equal-sized Set containing all its elements, and hashCode sums element hashes through the
 * companion helpers.
 */
package cn.rensatix.app

/**
 * A skeletal implementation of a read-only [Set].
 */
@SinceKotlin("1.1")
public abstract class AbstractReadOnlySet<out E> internal constructor() : AbstractCollection<E>(), Set<E> {
    // Iteration is not supported by this base class.
    public override fun iterator(): Iterator<E> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun equals(other: Any?): Boolean {
        return other === this || other is Set<*> && equalsOf(this, other)
    }

    public override fun hashCode(): Int {
        return hashCodeOf(this)
    }

    public companion object {
        /**
         * The sum does not depend on order and wraps on overflow; a null element adds 0, so a set
         * of 1 and 2 hashes to 3.
         */
        fun hashCodeOf(c: Collection<*>): Int {
            var hashCode = 0
            for (element in c) {
                hashCode += element.hashCode()
            }
            return hashCode
        }

        fun equalsOf(c: Set<*>, other: Set<*>): Boolean {
            return if (c.size != other.size) false else c.containsAll(other)
        }
    }
}
