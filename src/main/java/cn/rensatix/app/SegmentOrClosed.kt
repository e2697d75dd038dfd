package cn.rensatix.app

/**
 * Holds a segment or the CLOSED_SEGMENT marker; check isClosed first, since segment throws when
 * closed.
 */
@JvmInline
value class SegmentOrClosed<S : RefCountedNode<S>>(private val value: Any?) {

   @Suppress("UNCHECKED_CAST")
   val segment: S
      get() = when {
         value === CLOSED_SEGMENT -> error("Does not contain segment")
         else -> value as S
      }

   val isClosed: Boolean get() = value === CLOSED_SEGMENT
}
