package cn.rensatix.app

/**
 * Holds a segment or the SEGMENT_CLOSED marker; check isClosed first, since segment throws when
 * closed.
 */
@JvmInline
value class SegmentOrClosed<S : Segment<S>>(private val value: Any?) {

   @Suppress("UNCHECKED_CAST")
   val segment: S
      get() = when {
         value === SEGMENT_CLOSED -> error("Does not contain segment")
         else -> value as S
      }

   val isClosed: Boolean get() = value === SEGMENT_CLOSED
}
