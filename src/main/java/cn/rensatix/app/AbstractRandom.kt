/*
 * Adapts a java.util.Random, supplied by subclasses through random, to the Kotlin Random API by
 * forwarding each overridden call to it, so seeding and sequence come from that instance.
 */
package cn.rensatix.app

import java.util.Random
import kotlin.random.Random as KRandom

public abstract class AbstractRandom : KRandom() {

    /**
     * Returns an [java.util.Random] instance to delegate calls to it.
     */
    abstract val random: Random

    /**
     * Draws a full 32-bit int and keeps bitCount of its bits through takeUpperBits.
     */
    public override fun nextBits(bitCount: Int): Int = takeUpperBits(random.nextInt(), bitCount)

    public override fun nextBoolean(): Boolean = random.nextBoolean()

    public override fun nextInt(until: Int): Int = random.nextInt(until)

    public override fun nextFloat(): Float = random.nextFloat()

    public override fun nextInt(): Int = random.nextInt()

    public override fun nextLong(): Long = random.nextLong()

    public override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }

    public override fun nextDouble(): Double = random.nextDouble()

}
