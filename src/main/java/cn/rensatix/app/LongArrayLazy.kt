/*
 * Supplier that wraps its LongArray as a LongList each time it is invoked.
 */
package cn.rensatix.app

class LongArrayLazy(val values: LongArray) : Lambda<LongList>(0), Function0<LongList> {
  override fun invoke() =
      LongArrays.wrap(values)
}
