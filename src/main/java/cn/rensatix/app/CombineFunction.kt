/*
 * Lambda that pairs its two arguments, first then second, into a Pair.
 */
package cn.rensatix.app

private val CombineFunction: (Any?, Any?) -> Pair<Any?, Any?> = { a, b -> a to b }
