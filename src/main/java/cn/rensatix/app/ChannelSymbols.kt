/*
 * Holds shared channel constants and helpers: a rehash marker, size and hash constants, a
 * not-implemented thrower, and value-to-token wrapping.
 */
package cn.rensatix.app

internal val getRehashMarker: ValueHolder2
    get() = REHASH_MARKER

private val REHASH_MARKER: ValueHolder2 = ValueHolder2("REHASH")

internal const val INITIAL_CAPACITY = 16

internal fun noImplementation(): Nothing = throwUnsupported()

internal fun throwUnsupported(): Nothing {
    throw UnsupportedOperationException("not implemented")
}

internal const val GOLDEN_RATIO_HASH = -1640531527

private val NULL_TOKEN = ValueToken(null)

private val TRUE_TOKEN = ValueToken(true)

internal fun Any?.wrapValue(): ValueToken = this.toToken()

/**
 * Null and true each map to one cached token, and every other value gets a new token.
 */
internal fun Any?.toToken(): ValueToken {
    if (this == null) return NULL_TOKEN
    return if (this == true) TRUE_TOKEN else ValueToken(this)
}
