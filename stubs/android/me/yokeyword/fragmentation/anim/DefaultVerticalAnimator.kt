// Stand-in for Fragmentation's DefaultVerticalAnimator (not served): fades in and out.
package me.yokeyword.fragmentation.anim

class DefaultVerticalAnimator : FragmentAnimator(
    android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out
)
