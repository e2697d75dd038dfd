// Stand-in for Fragmentation's DefaultHorizontalAnimator (not served): slides in and out sideways.
package me.yokeyword.fragmentation.anim

class DefaultHorizontalAnimator : FragmentAnimator(
    android.R.anim.slide_in_left, android.R.anim.slide_out_right,
    android.R.anim.slide_in_left, android.R.anim.slide_out_right
)
