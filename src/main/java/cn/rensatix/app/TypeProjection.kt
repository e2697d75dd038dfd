package cn.rensatix.app

/**
 * A type projection, consisting of a variance and a type.
 *
 * An instance with null [variance] and [type] properties represents the star projection.
 */
@SinceKotlin("1.1")
public data class KTypeProjection(val variance: KVariance?, val type: KType?) {

    /**
     * Each factory sets both variance and type; STAR leaves both null. As this is a data class,
     * any instance built from two nulls equals STAR.
     */
    public companion object {
        /**
         * The star projection.
         */
        public val STAR: KTypeProjection = KTypeProjection(null, null)

        /**
         * Returns a contravariant projection.
         */
        public fun IN(type: KType): KTypeProjection = KTypeProjection(KVariance.IN, type)

        /**
         * Returns a covariant projection.
         */
        public fun OUT(type: KType): KTypeProjection = KTypeProjection(KVariance.OUT, type)

        /**
         * Returns an invariant projection.
         */
        public fun INVARIANT(type: KType): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)
    }
}
