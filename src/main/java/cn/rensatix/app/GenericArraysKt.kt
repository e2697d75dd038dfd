package cn.rensatix.app

/**
 * Returns an empty array of the specified type [T].
 */

public inline fun <reified T> emptyArray(): Array<T> = arrayOfNulls<T>(0) as Array<T>
