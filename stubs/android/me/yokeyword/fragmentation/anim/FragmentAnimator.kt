// Stand-in for Fragmentation's (me.yokeyword:fragmentation, not served) FragmentAnimator: the
// enter, exit, pop-enter and pop-exit animations that the support delegates set on each transaction.
package me.yokeyword.fragmentation.anim

open class FragmentAnimator(
    val enter: Int = 0,
    val exit: Int = 0,
    val popEnter: Int = 0,
    val popExit: Int = 0
)
