package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerMessageContentFragment

class PageChangeListener(@JvmField val fragment: BloggerMessageContentFragment) :
    PageChangeCallback {
    override fun onPageSelected(position: Int, offset: Int) {
        // A position at or past the end of the fragment list selects index 0 instead.
        if (position < BloggerMessageContentFragment.getFragments(fragment).size) {
            BloggerMessageContentFragment.selectFragment(fragment, position)
        } else {
            BloggerMessageContentFragment.selectFragment(fragment, 0)
        }
    }
}
