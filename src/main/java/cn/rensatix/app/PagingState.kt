/*
 * Mutable holder for a page index, which starts at -1, and a keyword.
 */
package cn.rensatix.app

class PagingState {
    var page = -1
    var keyword = ""
}
