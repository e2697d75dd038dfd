/*
 * Answers whether a value is in the held HashSet, read live.
 */
package cn.rensatix.app

import java.util.HashSet

internal class FunctionContainsPredicate<in T>(val set: HashSet<T>) : (T) -> Boolean {
    override fun invoke(value: T): Boolean = set.contains(value)
}
