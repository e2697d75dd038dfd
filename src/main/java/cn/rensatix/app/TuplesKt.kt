package cn.rensatix.app

/**
 * Creates a tuple of type [Pair] from this and [that].
 */

public infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)

/**
 * Converts this pair into a list.
 */

public fun <T> Pair<T, T>.toList(): List<T> = listOf(first, second)

/**
 * Converts this triple into a list.
 */

public fun <T> Triple<T, T, T>.toList(): List<T> = listOf(first, second, third)
