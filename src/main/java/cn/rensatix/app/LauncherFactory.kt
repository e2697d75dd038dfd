package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity

/** Makes the picture picker's result callback of the post editor (the activity's lazy launcher). */
class LauncherFactory(@JvmField val activity: PostBlogActivity) : () -> PictureSelectorCallback {
    override fun invoke(): PictureSelectorCallback = PictureSelectorCallback(this)
}
