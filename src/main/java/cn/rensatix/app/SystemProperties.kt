package cn.rensatix.app

/**
 * Returns a boolean system property value, or [def] if the property is not set.
 */
fun getBooleanProperty(name: String, def: Boolean): Boolean {
    // Any set value other than "true" (case-insensitive) gives false, not def.
    return SystemPropertyReader.read(name)?.toBoolean() ?: def
}

/**
 * Returns an integer system property value.
 * If any found property's value is out of [min, max] range, throws [IllegalStateException].
 */
fun getIntProperty(name: String, def: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getLongProperty(
        name,
        def.toLong(),
        min.toLong(),
        max.toLong()
    ).toInt()

/**
 * Returns a long system property value.
 * If any found property's value is out of [min, max] range, throws [IllegalStateException].
 */
fun getLongProperty(
    name: String,
    def: Long,
    min: Long = 1,
    max: Long = Long.MAX_VALUE
): Long {
    // An unset property returns def without checking it against min..max.
    val value = SystemPropertyReader.read(name) ?: return def
    val parsed = value.toLongOrNull()
        ?: error("System property '$name' has unrecognized value '$value'")
    // Both bounds are inclusive; with the defaults, zero or a negative value throws.
    if (parsed !in min..max) {
        error("System property '$name' should be in range $min..$max, but is '$parsed'")
    }
    return parsed
}
