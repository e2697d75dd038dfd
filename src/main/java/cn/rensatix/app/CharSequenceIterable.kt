/*
 * Exposes a CharSequence as a Sequence of Char that can be iterated more than once.
 */
package cn.rensatix.app

class CharSequenceIterable(private val sequence: CharSequence) : Sequence<Char> {

    override fun iterator(): Iterator<Char> {
        return sequence.iterator()
    }
}
