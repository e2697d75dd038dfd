/*
 * Wraps a removed Item; its text form is "Removed[", then the item's text, then "]".
 */
package cn.rensatix.app

class RemovedItem(@JvmField val item: Item) {
    override fun toString(): String = "Removed[$item]"
}
