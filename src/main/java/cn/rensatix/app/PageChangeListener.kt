/*
 * Tab listener that switches the content fragment's visible page on selection and ignores repeat
 * taps.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BloggerMessageContentFragment

class PageChangeListener(@JvmField val fragment: BloggerMessageContentFragment) :
    OnTabSelectedListener {
    override fun onSelected(position: Int, old: Int) {
        // Positions at or past fragments.size show page 0; for example, position 3 with 3
        // fragments shows page 0.
        if (position < fragment.fragments.size) {
            fragment.showFragment(position)
        } else {
            fragment.showFragment(0)
        }
    }

    override fun onRepeat(index: Int) {}
}
