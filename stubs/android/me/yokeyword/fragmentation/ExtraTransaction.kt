// Stand-in for Fragmentation's ExtraTransaction (me.yokeyword:fragmentation, not served): a start
// made through the delegate that handed it out.
package me.yokeyword.fragmentation

class ExtraTransaction internal constructor(private val starter: (ISupportFragment) -> Unit) {
    fun start(toFragment: ISupportFragment) = starter(toFragment)
}
