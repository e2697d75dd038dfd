package cn.rensatix.app

/**
 * Thrown to indicate that the code has attempted to cast a null reference
 * to a non-null type.
 */
open class NullCastException : ClassCastException {
    /**
     * Extending ClassCastException means existing catch blocks for that type also catch this one.
     */
    constructor() : super()
    constructor(s: String?) : super(s)
}
