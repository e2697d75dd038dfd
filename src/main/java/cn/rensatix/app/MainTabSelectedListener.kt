package cn.rensatix.app

import cn.cymenia.app.navigation.MainFragment

/** Switches the main screen to the tab tapped on the bottom bar; tapping the shown tab again does nothing. */
class MainTabSelectedListener(private val fragment: MainFragment) : OnTabSelectedListener {
    override fun onSelected(index: Int, old: Int) {
        fragment.onReceivedNavMsg(IntWrapper(index))
    }

    override fun onRepeat(index: Int) {}
}
