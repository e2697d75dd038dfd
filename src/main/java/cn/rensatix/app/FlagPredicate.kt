package cn.rensatix.app

// Matches an enum flag whose masked bits of [mask] equal the flag's value.
internal class FlagPredicate(
    val mask: Int
) : (Enum<*>) -> Boolean {
    /**
     * With mask 0b0110 and a flag of mask 0b0100 and value 0b0100, 0b0110 and 0b0100 gives 0b0100,
     * so it matches. Any enum that is not a MaskedFlag throws ClassCastException.
     */
    override fun invoke(option: Enum<*>): Boolean {
        val flag = option as MaskedFlag
        return (mask and flag.mask) == flag.value
    }
}
