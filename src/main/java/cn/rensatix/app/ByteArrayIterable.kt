/*
 * Exposes a byte array as a ValueSequence by handing iteration to ArrayIterators.
 */
package cn.rensatix.app

class ByteArrayIterable(@JvmField val bytes: ByteArray) : ValueSequence<Byte> {
  override fun iterator(): Iterator<Byte> {
    return ArrayIterators.iterator(bytes)
  }
}
