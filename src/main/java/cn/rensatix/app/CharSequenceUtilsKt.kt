/*
 * Static helpers for character sequences: indexed character access and collecting a sequence's
 * characters into a sorted set.
 */
package cn.rensatix.app

import java.util.SortedSet
import java.util.TreeSet

open class CharSequenceUtilsKt : CharSequenceUtilsBase() {
    companion object {
        @JvmStatic
        @InlineOnlyMark
        fun charAt(sequence: CharSequence, index: Int): Char {
            return sequence[index]
        }

        /**
         * Returns a new [SortedSet] with all distinct characters of this sequence.
         */
        @JvmStatic
        fun CharSequence.toSortedSet(): SortedSet<Char> {
            // TreeSet drops duplicates and orders by char value, so "banana" yields [a, b, n].
            val set = TreeSet<Char>()
            CharSequenceCollections.toCollection(this, set)
            return set
        }
    }
}
