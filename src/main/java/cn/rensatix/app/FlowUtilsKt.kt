/*
 * Terminal operators that collect a flow and count its elements, either all of them or only those
 * matching a predicate.
 */
package cn.rensatix.app

suspend fun <T> Flow<T>.count(): Int {
  var counter = 0
  this.collect{ counter ++ }
  return counter
}

suspend fun <T> Flow<T>.count(predicate: suspend (T) -> Boolean): Int {
  var counter = 0
  this.collect{ if(predicate(it)) counter ++ }
  return counter
}
