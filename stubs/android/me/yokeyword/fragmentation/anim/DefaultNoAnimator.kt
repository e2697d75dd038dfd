// Stand-in for Fragmentation's DefaultNoAnimator (not served): no transition animation.
package me.yokeyword.fragmentation.anim

class DefaultNoAnimator : FragmentAnimator()
