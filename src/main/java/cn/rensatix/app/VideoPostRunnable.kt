package cn.rensatix.app

import cn.cymenia.app.navigation.circle.EmptyControlVideo

/** Starts the newly selected page's video once its view is laid out. */
class VideoPostRunnable(private val player: EmptyControlVideo) : Runnable {
    override fun run() {
        player.startPlayLogic()
    }
}
