package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity

/** Makes the goods-video pager's runnable that loads the next page of videos. */
class AutoPlayRunnableFactory(@JvmField val activity: VideoRecyclerActivity) : Function0<Runnable> {
    override fun invoke(): Runnable = DeferredRunnable(this)
}
