/*
 * Presents a RandomSource as a java.util.Random so it can go wherever Random is expected; each
 * overridden generator, including the bit-level next, forwards to impl, and Random's own seed is
 * never read.
 */
package cn.rensatix.app

import java.util.Random

internal class RandomAdapter(public val impl: RandomSource) : Random() {
    public override fun next(bitCount: Int): Int {
        return impl.nextBits(bitCount)
    }

    public override fun nextBoolean(): Boolean {
        return impl.nextBoolean()
    }

    public override fun nextBytes(array: ByteArray) {
        impl.nextBytes(array)
    }

    public override fun nextDouble(): Double {
        return impl.nextDouble()
    }

    public override fun nextFloat(): Float {
        return impl.nextFloat()
    }

    public override fun nextInt(): Int {
        return impl.nextInt()
    }

    public override fun nextInt(until: Int): Int {
        return impl.nextInt(until)
    }

    public override fun nextLong(): Long {
        return impl.nextLong()
    }

    // Random's constructor sets the seed once; later calls are rejected.
    private var seedSet = false
    /**
     * The seed value is ignored: the first call only records that a call happened, and any call
     * after that throws.
     */
    public override fun setSeed(seed: Long) {
        if (seedSet) {
            throw UnsupportedOperationException("Setting seed is not supported.")
        } else
            seedSet = true
    }
}
