/*
 * Immutable value that holds a position index, a cover image string and a video play URL.
 */
package cn.rensatix.app

data class TiktokVideoBean(val currentPosition: Int, val coverImage: String, val videoPlayUrl: String)
