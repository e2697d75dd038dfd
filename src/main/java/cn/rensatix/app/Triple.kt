package cn.rensatix.app

import java.io.Serializable

/**
 * Represents a triad of values
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Triple exhibits value semantics, i.e. two triples are equal if all three components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 * @property third Third Value.
 */
data class Triple<out A, out B, out C>(
    val first: A,
    val second: B,
    val third: C
) : Serializable {

    /**
     * Inside cn.rensatix.app, an unqualified Triple means this class, not kotlin.Triple. It prints,
     * for example, (1, a, true).
     */
    override fun toString(): String = "($first, $second, $third)"
}
