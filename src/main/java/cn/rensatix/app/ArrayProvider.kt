/*
 * Builds a new array of nulls, one slot for each of the owner's flows, on every call.
 */
package cn.rensatix.app

class ArrayProvider (val  owner : CombinedFlow4<*>) : Function0< Array<Any?> > {

   override fun invoke( ):Array<Any?> {
      return arrayOfNulls<Any>(owner.flows.size)
   }
}
