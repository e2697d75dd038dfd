package cn.rensatix.app

/**
 * The body is empty. The function exists only to carry the deprecation and its replacement hint.
 */
@Deprecated(
    message = "Use TimeSource interface instead.",
    replaceWith = ReplaceWith("TimeSource", imports = ["kotlin.time.TimeSource"])
)
@SinceKotlin("1.3")
@ExperimentalTimeApi
inline fun deprecatedTimeSource() {}

/**
 * The body is empty. It carries only the deprecation pointing to TimeMark.
 */
@Deprecated(
    message = "Use TimeMark class instead.",
    replaceWith = ReplaceWith("TimeMark", imports = ["kotlin.time.TimeMark"])
)
@SinceKotlin("1.3")
@ExperimentalTimeApi
inline fun deprecatedTimeMark() {}

/**
 * Comparing one TimeMark to another is not a well defined operation because these time marks
 * could have been obtained from the different time sources.
 */

@InlineOnly
@Deprecated(
    (
        "Comparing one TimeMark to another is not a well defined operation because these time marks" +
            " could have been obtained from the different time sources."
        ),
    level = DeprecationLevel.ERROR
)
/**
 * At ERROR level, any call is a compile error. The throw is reached only if a call gets past that.
 */
@SinceKotlin("1.3")
@ExperimentalTimeApi
public inline operator fun TimePoint.compareTo(other: TimePoint): Int {
    throw Error("Operation is disallowed.")
}

/**
 * Subtracting one TimeMark from another is not a well defined operation because these time marks
 * could have been obtained from the different time sources.
 */

@InlineOnly
@Deprecated(
    (
        "Subtracting one TimeMark from another is not a well defined operation because these time marks" +
            " could have been obtained from the different time sources."
        ),
    level = DeprecationLevel.ERROR
)
/**
 * Like compareTo, any call is a compile error at ERROR level, and the throw is the runtime
 * fallback.
 */
@SinceKotlin("1.3")
@ExperimentalTimeApi
public inline operator fun TimePoint.minus(other: TimePoint): Double {
    throw Error("Operation is disallowed.")
}
