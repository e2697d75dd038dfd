package cn.rensatix.app

/**
 * Placeholder only; the real implementation is supplied as an intrinsic.
 */
@IntrinsicApi
@SinceKotlin("1.3")
fun <T> unsupportedIntrinsic(): TypeDescriptor {
    // Always throws when reached as an ordinary call.
    throw UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.")
}
