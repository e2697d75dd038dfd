/*
 * Three mapping helpers that differ only in how they treat null or empty input.
 */
package cn.rensatix.app

fun <I, O> List<I>.mapEach(mapListItem: (I) -> O): List<O> {
    return map { mapListItem.invoke(it) }
}

fun <I, O> List<I>?.mapNullableList(mapListItem: (I) -> O): List<O> {
    return this?.map { mapListItem.invoke(it) } ?: emptyList()
}

fun <I, O> List<I>.mapListOrNull(mapListItem: (I) -> O): List<O>? {
    // The receiver is non-null, so this returns null only for an empty list.
    if (isNullOrEmpty()) return null
    return map { mapListItem.invoke(it) }
}
